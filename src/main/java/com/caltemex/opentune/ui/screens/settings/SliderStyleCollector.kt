/*
 * Maps each Preferences snapshot to a SliderStyle and forwards it to the wrapped collector. The
 * value is read as a stored constant name under key, with defaultValue as the fallback.
 */
package com.caltemex.opentune.ui.screens.settings

import androidx.datastore.preferences.core.Preferences
import com.caltemex.opentune.constants.SliderStyle
import kotlinx.coroutines.flow.FlowCollector

private class SliderStyleCollector(
    private val collector: FlowCollector<SliderStyle>,
    private val key: Preferences.Key<String>,
    private val defaultValue: SliderStyle
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val storedName = value[key]
        val enumValue = 
        if (storedName != null) {
            try {
                enumValueOf<SliderStyle>(storedName)
            } catch (e: IllegalArgumentException) {
                defaultValue
            }
        } else {
            // An unset key also yields the default.
            defaultValue
        }
        collector.emit(enumValue)
    }
}
