/*
 * Turns each DataStore Preferences snapshot into a DarkMode value by reading a string at the key,
 * then passes the result downstream.
 */
package com.caltemex.opentune.ui.player

import androidx.datastore.preferences.core.Preferences
import com.caltemex.opentune.ui.screens.settings.DarkMode
import kotlinx.coroutines.flow.FlowCollector

internal class DarkModePreferenceCollector<T>(
    private val collector: FlowCollector<Enum<*>>,
    private val key: Preferences.Key<String>,
    private val defaultValue: Enum<*>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Unknown stored names fall back to the default value
        val actualValue = value[key]?.let { preferenceName ->
            try {
                // valueOf needs an exact, case-sensitive constant name, so a name in different
                // case also leads to defaultValue.
                DarkMode.valueOf(preferenceName)
            } catch (e: IllegalArgumentException) {
                defaultValue
            }
        } ?: defaultValue

        // Runs for every snapshot, even one where this key is unchanged, so downstream can get the
        // same value again.
        collector.emit(actualValue)
    }
}
