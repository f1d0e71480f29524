/*
 * Saves an enum constant's name under a string key in the app's DataStore.
 */
package com.caltemex.opentune.ui.screens.settings

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.caltemex.opentune.utils.dataStore

suspend inline fun <reified T : Enum<T>> saveEnumPreference18(
    context: Context,
    key: Preferences.Key<String>,
    value: T
) {
    // The call suspends until the edit has been written.
    context.dataStore.edit { it[key] = value.name }
}
