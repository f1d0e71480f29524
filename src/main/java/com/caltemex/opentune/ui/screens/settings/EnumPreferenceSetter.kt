/*
 * Wraps one enum constant and a string key as a suspend block that writes that constant's name
 * into mutable preferences.
 */
package com.caltemex.opentune.ui.screens.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class EnumPreferenceSetter(
    private val key: Preferences.Key<String>,
    private val value: Enum<*>
): suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The name is stored rather than the ordinal, so reading it back needs valueOf on the same
        // enum type.
        preferences[key] = value.name
    }
}
