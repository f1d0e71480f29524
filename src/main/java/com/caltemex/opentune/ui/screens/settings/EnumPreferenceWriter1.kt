/*
 * Writes an enum constant's name under a string key in the app's DataStore, suspending until edit
 * has committed the change.
 */
package com.caltemex.opentune.ui.screens.settings

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.caltemex.opentune.utils.dataStore
import kotlinx.coroutines.CoroutineScope

suspend fun <T : Enum<T>> CoroutineScope.EnumPreferenceWriter1(
    context: Context,
    key: Preferences.Key<String>,
    value: Enum<T>
) {
    // edit runs this block as one atomic update.
    context.dataStore.edit {
        it[key] = value.name
    }
}
