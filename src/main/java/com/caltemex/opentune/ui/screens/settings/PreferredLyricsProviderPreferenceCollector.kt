/*
 * Maps each Preferences snapshot to the stored PreferredLyricsProvider constant and emits it to
 * the wrapped collector. A missing key or an unknown name gives defaultValue instead.
 */
package com.caltemex.opentune.ui.screens.settings

import androidx.datastore.preferences.core.Preferences
import com.caltemex.opentune.constants.PreferredLyricsProvider
import kotlinx.coroutines.flow.FlowCollector

class PreferredLyricsProviderPreferenceCollector<T>(
    private val collector: FlowCollector<T?>,
    private val key: Preferences.Key<String>,
    private val defaultValue: Enum<*>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val enumValue = value[key]?.let {
            try {
                PreferredLyricsProvider.valueOf(it)
            } catch (e: IllegalArgumentException) {
                // Use default value
                null
            }
        } ?: defaultValue

        // The cast is unchecked, so T must be the enum type.
        @Suppress("UNCHECKED_CAST")
        collector.emit(enumValue as T?)
    }
}
