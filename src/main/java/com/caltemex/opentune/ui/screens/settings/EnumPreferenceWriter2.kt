/*
 * Saves an enum constant under a string key in the app's DataStore by its name. The call returns
 * once edit has stored it.
 */
package com.caltemex.opentune.ui.screens.settings

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.caltemex.opentune.utils.dataStore
import kotlinx.coroutines.CoroutineScope

suspend fun <T : Enum<T>> CoroutineScope.EnumPreferenceWriter2(
    context: Context,
    key: Preferences.Key<String>,
    value: Enum<T>
) {
    // The stored name is what the preference collectors parse back.
    context.dataStore.edit {
        it[key] = value.name
    }
}
