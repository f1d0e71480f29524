/*
 * Turns an enum constant into a suspending DataStore edit that stores the constant's name under a
 * string key.
 */
package com.caltemex.opentune.ui.screens.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private class EnumPreferenceEdit(
    private val key: Preferences.Key<String>,
    private val value: Enum<*>
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        // Stores the name, not the ordinal, so readers must parse it back with enumValueOf.
        preferences[key] = value.name
    }
}
