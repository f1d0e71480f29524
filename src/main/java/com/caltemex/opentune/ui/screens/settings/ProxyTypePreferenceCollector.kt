/*
 * Wraps a collector so each Preferences snapshot becomes a Proxy.Type read from the key. An absent
 * or unrecognised name falls back to defaultValue.
 */
package com.caltemex.opentune.ui.screens.settings

import androidx.datastore.preferences.core.Preferences
import java.net.Proxy
import kotlinx.coroutines.flow.FlowCollector

class ProxyTypePreferenceCollector<T>(
    private val collector: FlowCollector<T?>,
    private val key: Preferences.Key<String>,
    private val defaultValue: Enum<*>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // For example, "HTTP" gives Proxy.Type.HTTP, and "FOO" gives defaultValue.
        val enumValue = value[key]?.let {
            try {
                Proxy.Type.valueOf(it)
            } catch (e: IllegalArgumentException) {
                // Use default value
                null
            }
        } ?: defaultValue

        @Suppress("UNCHECKED_CAST")
        collector.emit(enumValue as T?)
    }
}
