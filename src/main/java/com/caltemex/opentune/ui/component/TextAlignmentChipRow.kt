/*
 * Renders a full-width row of three filter chips that set the text alignment held in a shared
 * ImageCustomization state. Which chip is selected is worked out again on each recomposition by
 * comparing textAlignment with each chip's value. A click stores a copy that changes only
 * textAlignment, so fields such as fontStyle stay as other editors of the same state left them.
 * The chips only assign a value, so the row acts as a single-choice selector and no click clears
 * the alignment.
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
internal fun TextAlignmentChipRow(selectedCustomization: MutableState<ImageCustomization>) {
    // With equal weights, a longer label may wrap, and top alignment keeps the tops of all the
    // chips level when their heights differ.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Only the selected flag and the value passed to copy differ between the three chips, so a
        // new alignment needs both to use the same enum constant.
        FilterChip(
            selected = selectedCustomization.value.textAlignment == TextAlignment.LEFT,
            onClick = {
                selectedCustomization.value =
                    selectedCustomization.value.copy(textAlignment = TextAlignment.LEFT)
            },
            label = { Text(stringResource(R.string.left_aligned)) },
            modifier = Modifier.weight(1f)
        )

        FilterChip(
            selected = selectedCustomization.value.textAlignment == TextAlignment.CENTER,
            onClick = {
                selectedCustomization.value =
                    selectedCustomization.value.copy(textAlignment = TextAlignment.CENTER)
            },
            label = { Text(stringResource(R.string.center_aligned)) },
            modifier = Modifier.weight(1f)
        )

        FilterChip(
            selected = selectedCustomization.value.textAlignment == TextAlignment.RIGHT,
            onClick = {
                selectedCustomization.value =
                    selectedCustomization.value.copy(textAlignment = TextAlignment.RIGHT)
            },
            label = { Text(stringResource(R.string.right_aligned)) },
            modifier = Modifier.weight(1f)
        )
    }
}
