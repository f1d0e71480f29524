/*
 * Maps each Preferences snapshot to a LyricsPosition and forwards it downstream. The value is read
 * as a constant name under key, with defaultValue as the fallback.
 */
package com.caltemex.opentune.ui.screens.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class LyricsPositionCollector(
    private val collector: FlowCollector<LyricsPosition>,
    private val key: Preferences.Key<String>,
    private val defaultValue: LyricsPosition
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val storedName = value[key]
        val enumValue = 
        if (storedName != null) {
            try {
                enumValueOf<LyricsPosition>(storedName)
            } catch (e: IllegalArgumentException) {
                defaultValue
            }
        } else {
            // A missing key also yields the default.
            defaultValue
        }
        collector.emit(enumValue)
    }
}
