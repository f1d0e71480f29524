/*
 * Renders the text-styling controls for an image customization as a column spaced 16dp apart: font
 * style and text alignment chip rows under section titles, then a text shadow switch. All three
 * write back to the one shared MutableState by assigning an updated copy.
 */
package com.caltemex.opentune.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CustomizationCardContent(
    private val selectedCustomization: MutableState<ImageCustomization>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SettingSection(title = "Font Style") {
                FontStyleChipRow(selectedCustomization)
            }
            SettingSection(title = "Text Alignment") {
                TextAlignmentChipRow(selectedCustomization)
            }
            // The switch reflects textShadowEnabled. A toggle replaces the state value with a copy
            // changing only that flag, and this new assignment is what triggers recomposition.
            SwitchSetting(
                "Text Shadow",
                selectedCustomization.value.textShadowEnabled
            ) { checked ->
                selectedCustomization.value =
                    selectedCustomization.value.copy(textShadowEnabled = checked)
            }
        }
    }
}
