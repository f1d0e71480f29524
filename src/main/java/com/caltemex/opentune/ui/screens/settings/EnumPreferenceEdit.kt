package com.caltemex.opentune.ui.screens.settings

private class EnumPreferenceEdit(
    private val key: androidx.datastore.preferences.core.Preferences.Key<String>,
    private val value: Enum<*>
) : suspend (androidx.datastore.preferences.core.MutablePreferences) -> kotlin.Unit {
    /**
     * Writes the name, not the ordinal, so reordering enum constants keeps stored values readable.
     */
    override suspend operator fun invoke(preferences: androidx.datastore.preferences.core.MutablePreferences) {
        preferences[key] = value.name
    }
}
