/*
 * Converts each Preferences snapshot into the QuickPicks constant named under the key and emits it
 * downstream. When nothing is stored or the name matches no constant, defaultValue is emitted.
 */
package com.caltemex.opentune.ui.screens.settings

import androidx.datastore.preferences.core.Preferences
import com.caltemex.opentune.constants.QuickPicks
import kotlinx.coroutines.flow.FlowCollector

class QuickPicksPreferenceCollector<T>(
    private val collector: FlowCollector<T?>,
    private val key: Preferences.Key<String>,
    private val defaultValue: Enum<*>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val enumValue = value[key]?.let {
            try {
                QuickPicks.valueOf(it)
            } catch (e: IllegalArgumentException) {
                // Use default value
                null
            }
        } ?: defaultValue

        // The cast is not checked at runtime, since T is erased.
        @Suppress("UNCHECKED_CAST")
        collector.emit(enumValue as T?)
    }
}
