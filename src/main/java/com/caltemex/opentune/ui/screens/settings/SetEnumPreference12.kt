/*
 * Saves an enum constant's name under a string key in the app's DataStore.
 */
package com.caltemex.opentune.ui.screens.settings

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.caltemex.opentune.utils.dataStore

private suspend inline fun setEnumPreference(
    context: Context,
    key: Preferences.Key<String>,
    newValue: Enum<*>
) {
    // edit applies the change as one atomic transaction and suspends until it is written.
    context.dataStore.edit { prefs ->
        prefs[key] = newValue.name
    }
}
