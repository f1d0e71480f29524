package com.caltemex.opentune.ui.screens.settings

private class LyricsPositionCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<LyricsPosition>,
    private val key: androidx.datastore.preferences.core.Preferences.Key<String>,
    private val defaultValue: LyricsPosition
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        val value = value[key]
        val enumValue = 
        if (value != null) {
            // A stored name that matches no LyricsPosition constant, even by case, throws here;
            // defaultValue is emitted instead so the flow does not fail.
            try {
                enumValueOf<LyricsPosition>(value)
            } catch (e: IllegalArgumentException) {
                defaultValue
            }
        } else {
            defaultValue
        }
        collector.emit(enumValue)
    }
}
