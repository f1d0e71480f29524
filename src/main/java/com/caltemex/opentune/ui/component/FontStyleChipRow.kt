/*
 * Renders a full-width row of three equal filter chips that choose the font style held in a shared
 * ImageCustomization state. Each chip shows as selected when the state's fontStyle equals its own
 * value. A click replaces the state with a copy that changes only fontStyle, so the other
 * customization fields are kept and every composable reading the same state recomposes. If
 * fontStyle holds any other value, no chip is selected.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.caltemex.opentune.R

@Composable
internal fun FontStyleChipRow(selectedCustomization: MutableState<ImageCustomization>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f on each of the three chips splits the width left after the two 8 dp gaps into
        // equal thirds.
        FilterChip(
            selected = selectedCustomization.value.fontStyle == FontStyle.REGULAR,
            onClick = {
                selectedCustomization.value =
                    selectedCustomization.value.copy(fontStyle = FontStyle.REGULAR)
            },
            label = { Text(stringResource(R.string.regular)) },
            modifier = Modifier.weight(1f)
        )

        // Clicking the chip that is already selected writes an equal copy, so no click clears the
        // style.
        FilterChip(
            selected = selectedCustomization.value.fontStyle == FontStyle.BOLD,
            onClick = {
                selectedCustomization.value =
                    selectedCustomization.value.copy(fontStyle = FontStyle.BOLD)
            },
            label = { Text(stringResource(R.string.bold)) },
            modifier = Modifier.weight(1f)
        )

        FilterChip(
            selected = selectedCustomization.value.fontStyle == FontStyle.EXTRA_BOLD,
            onClick = {
                selectedCustomization.value =
                    selectedCustomization.value.copy(fontStyle = FontStyle.EXTRA_BOLD)
            },
            label = { Text(stringResource(R.string.extra_bold)) },
            modifier = Modifier.weight(1f)
        )
    }
}
