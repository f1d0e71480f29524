/*
 * Shows three equal-width filter chips that choose the background style of a shared lyrics image.
 * The selection lives in a MutableState passed in by the caller, so the caller and this row share
 * it. Each click writes back a copy of the customization with a new backgroundStyle, and
 * composables reading that state recompose.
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

// Row of chips that picks the background style of the shared lyrics image.
class ShareLyricsImageCustomizationRowContent(
    val selectedCustomization: MutableState<ImageCustomization>,
)

/**
 * As an operator extension, the holder can be called like a function, e.g. content(), from a
 * composable.
 */
@Composable
operator fun ShareLyricsImageCustomizationRowContent.invoke() {
    /**
     * The 8dp spacing makes two gaps, so on a 360dp row each weighted chip gets (360 - 16) / 3,
     * about 114.7dp.
     */
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The highlight comes from comparing against the one stored style, so choosing another
        // chip moves it here or away.
        FilterChip(
            selected = selectedCustomization.value.backgroundStyle == BackgroundStyle.SOLID,
            onClick = {
                selectedCustomization.value =
                    selectedCustomization.value.copy(backgroundStyle = BackgroundStyle.SOLID)
            },
            label = { Text(stringResource(R.string.share_lyrics_background_solid)) },
            modifier = Modifier.weight(1f)
        )
        FilterChip(
            selected = selectedCustomization.value.backgroundStyle == BackgroundStyle.GRADIENT,
            onClick = {
                selectedCustomization.value =
                    selectedCustomization.value.copy(backgroundStyle = BackgroundStyle.GRADIENT)
            },
            label = { Text(stringResource(R.string.share_lyrics_background_gradient)) },
            modifier = Modifier.weight(1f)
        )
        FilterChip(
            selected = selectedCustomization.value.backgroundStyle == BackgroundStyle.PATTERN,
            onClick = {
                selectedCustomization.value =
                    selectedCustomization.value.copy(backgroundStyle = BackgroundStyle.PATTERN)
            },
            label = { Text(stringResource(R.string.share_lyrics_background_pattern)) },
            modifier = Modifier.weight(1f)
        )
    }
}
