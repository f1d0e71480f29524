/*
 * Lets the user pick the logo size for a shared lyrics image from three equal-width chips, reading
 * and writing the size through a MutableState that the caller owns.
 */
package com.caltemex.opentune.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ShareLyricsImageCustomizationChips(
    selectedCustomization: MutableState<ImageCustomization>,
) {
    // Each chip has weight 1f, so the three split the row's width equally once the two 8 dp gaps
    // are taken out.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
    // A chip shows as selected when logoSize matches its size, so at most one chip is selected at
    // a time.
    FilterChip(
        selected = selectedCustomization.value.logoSize == LogoSize.SMALL,
        onClick = { selectedCustomization.value = selectedCustomization.value.copy(logoSize = LogoSize.SMALL) },
        label = { Text("Chico") },
        modifier = Modifier.weight(1f)
    )
    
    FilterChip(
        selected = selectedCustomization.value.logoSize == LogoSize.MEDIUM,
        onClick = { selectedCustomization.value = selectedCustomization.value.copy(logoSize = LogoSize.MEDIUM) },
        label = { Text("Mediano") },
        modifier = Modifier.weight(1f)
    )
    
    FilterChip(
        selected = selectedCustomization.value.logoSize == LogoSize.LARGE,
        onClick = { selectedCustomization.value = selectedCustomization.value.copy(logoSize = LogoSize.LARGE) },
        label = { Text("Grande") },
        modifier = Modifier.weight(1f)
    )
    }
}
