/*
 * Shows two equal-width filter chips that choose the logo's corner, bottom left or bottom right,
 * on a shared image customization state. Each chip counts as selected when the state's
 * logoPosition equals its value. A click writes back a copy with only logoPosition changed, so the
 * pair behaves as one single choice.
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

class LogoPositionRowContent(
    private val selectedCustomization: MutableState<ImageCustomization>
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Selection is read from state on every recomposition, not kept locally. For example,
            // clicking Bottom Right sets BOTTOM_RIGHT, and the next pass shows this chip
            // unselected and the other selected.
            val bottomLeftSelected =
                selectedCustomization.value.logoPosition == LogoPosition.BOTTOM_LEFT
            FilterChip(
                selected = bottomLeftSelected,
                onClick = {
                    selectedCustomization.value =
                        selectedCustomization.value.copy(logoPosition = LogoPosition.BOTTOM_LEFT)
                },
                label = { Text("Bottom Left") },
                modifier = Modifier.weight(1f)
            )
            val bottomRightSelected =
                selectedCustomization.value.logoPosition == LogoPosition.BOTTOM_RIGHT
            FilterChip(
                selected = bottomRightSelected,
                onClick = {
                    selectedCustomization.value =
                        selectedCustomization.value.copy(logoPosition = LogoPosition.BOTTOM_RIGHT)
                },
                label = { Text("Bottom Right") },
                modifier = Modifier.weight(1f)
            )
        }
    }
}
