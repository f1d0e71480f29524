/*
 * Builds the settings panel for a shared lyrics image. Each control reads one field of the
 * ImageCustomization in the shared MutableState and writes back a copy with only that field
 * changed. Replacing the whole value triggers recomposition, which is how the pattern opacity and
 * border width sliders appear or disappear when the style or border switch changes.
 */
package com.caltemex.opentune.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

/**
 * Returns a lambda instead of drawing directly, so the caller must invoke it inside a ColumnScope.
 */
internal fun ShareLyricsCustomizationCardContent(
    selectedCustomization: MutableState<ImageCustomization>
): @Composable ColumnScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SettingSection("Background Style") {
            // The row content function also returns a lambda, hence the trailing () that invokes
            // it here with the same shared state.
            ShareLyricsImageCustomizationRowContent(selectedCustomization)()
        }
        // With 39 intermediate steps, the 0..40 range splits into 40 gaps of 1, matching the
        // whole-dp label that toInt truncates.
        SliderSetting(
            title = "Corner Radius",
            value = selectedCustomization.value.cornerRadius,
            range = 0f..40f,
            steps = 39,
            onValueChange = { newValue ->
                selectedCustomization.value =
                    selectedCustomization.value.copy(cornerRadius = newValue)
            },
            valueText = "${selectedCustomization.value.cornerRadius.toInt()}dp"
        )
        if (selectedCustomization.value.backgroundStyle == BackgroundStyle.PATTERN) {
            // Zero steps leaves this slider continuous, and the label truncates, so 0.057 shows as
            // "5%".
            SliderSetting(
                title = "Pattern Opacity",
                value = selectedCustomization.value.patternOpacity,
                range = 0.01f..0.15f,
                steps = 0,
                onValueChange = { newValue ->
                    selectedCustomization.value =
                        selectedCustomization.value.copy(patternOpacity = newValue)
                },
                valueText = "${(selectedCustomization.value.patternOpacity * 100).toInt()}%"
            )
        }
        SwitchSetting(
            title = "Border",
            isChecked = selectedCustomization.value.borderEnabled,
            onCheckedChange = { newValue ->
                selectedCustomization.value =
                    selectedCustomization.value.copy(borderEnabled = newValue)
            }
        )
        if (selectedCustomization.value.borderEnabled) {
            // With 6 steps, the 1..8 range has 7 gaps of 1, giving widths 1 through 8dp.
            SliderSetting(
                title = "Border Width",
                value = selectedCustomization.value.borderWidth,
                range = 1f..8f,
                steps = 6,
                onValueChange = { newValue ->
                    selectedCustomization.value =
                        selectedCustomization.value.copy(borderWidth = newValue)
                },
                valueText = "${selectedCustomization.value.borderWidth.toInt()}dp"
            )
        }
    }
}
