/*
 * Stores an enum constant's name under a string key, as a function value usable as a DataStore
 * edit transform.
 */
package com.caltemex.opentune.ui.screens.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class EnumPreferenceEditor(
    private val key: Preferences.Key<String>,
    private val value: Enum<*>
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The name, not the ordinal, is written, so valueOf can read it back.
        preferences[key] = value.name
    }
}
