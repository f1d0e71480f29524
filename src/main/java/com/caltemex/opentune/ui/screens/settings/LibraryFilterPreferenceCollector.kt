/*
 * Converts a flow of preference snapshots into a flow of enum values. Each emitted snapshot is
 * cast to Preferences, and the string under the key is parsed as a LibraryFilter. The result is
 * then forwarded to the wrapped collector.
 */
package com.caltemex.opentune.ui.screens.settings

import androidx.datastore.preferences.core.Preferences
import com.caltemex.opentune.constants.LibraryFilter
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class LibraryFilterPreferenceCollector<T: Any>(
    private val collector: FlowCollector<Enum<*>>,
    private val key: Preferences.Key<String>,
    private val defaultValue: Enum<*>
): FlowCollector<T> {
    /**
     * At runtime the value must be a Preferences instance, otherwise the cast throws
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        // Missing or unknown stored names fall back to the default value
        collector.emit(
            (value as Preferences)[key].let {
                if (it == null) defaultValue
                else try {
                    // valueOf needs the exact, case-sensitive constant name, as written by name.
                    LibraryFilter.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    defaultValue
                }
            }
        )
    }
}
