package com.caltemex.opentune.ui.screens.settings

import com.caltemex.opentune.constants.SliderStyle

private class SliderStyleCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<SliderStyle>,
    private val key: androidx.datastore.preferences.core.Preferences.Key<String>,
    private val defaultValue: SliderStyle
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        val value = value[key]
        val enumValue = 
        if (value != null) {
            // Names must match a SliderStyle constant exactly; an unknown value falls back to
            // defaultValue, as does an absent key below.
            try {
                enumValueOf<SliderStyle>(value)
            } catch (e: IllegalArgumentException) {
                defaultValue
            }
        } else {
            defaultValue
        }
        collector.emit(enumValue)
    }
}
