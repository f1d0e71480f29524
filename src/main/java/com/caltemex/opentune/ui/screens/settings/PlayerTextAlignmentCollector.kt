package com.caltemex.opentune.ui.screens.settings

private class PlayerTextAlignmentCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<PlayerTextAlignment>,
    private val key: androidx.datastore.preferences.core.Preferences.Key<String>,
    private val defaultValue: PlayerTextAlignment
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        val value = value[key]
        val enumValue = 
        if (value != null) {
            // enumValueOf matches names exactly and throws on any that fit no constant; falling
            // back to defaultValue keeps the flow from failing.
            try {
                enumValueOf<PlayerTextAlignment>(value)
            } catch (e: IllegalArgumentException) {
                defaultValue
            }
        } else {
            defaultValue
        }
        collector.emit(enumValue)
    }
}
