/*
 * Maps each Preferences snapshot to a PlayerTextAlignment and forwards it to the wrapped
 * collector. The value is read as a constant name under key, with defaultValue as the fallback.
 */
package com.caltemex.opentune.ui.screens.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class PlayerTextAlignmentCollector(
    private val collector: FlowCollector<PlayerTextAlignment>,
    private val key: Preferences.Key<String>,
    private val defaultValue: PlayerTextAlignment
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val storedName = value[key]
        val enumValue = 
        if (storedName != null) {
            try {
                enumValueOf<PlayerTextAlignment>(storedName)
            } catch (e: IllegalArgumentException) {
                defaultValue
            }
        } else {
            // An absent key also yields the default.
            defaultValue
        }
        collector.emit(enumValue)
    }
}
