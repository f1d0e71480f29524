/*
 * Saves one enum choice to the app's preferences DataStore, as its constant name under a string
 * key, each time the instance is invoked.
 */
package com.caltemex.opentune.ui.player

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.caltemex.opentune.utils.dataStore
import kotlinx.coroutines.CoroutineScope

internal class BottomSheetPlayerRememberEnumPreference8_1(
    private val context: Context,
    private val key: Preferences.Key<String>,
    private val value: Enum<*>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // edit suspends until the write finishes. Readers must turn the stored name back with the
        // same enum's valueOf, so renaming a constant makes saved values unreadable.
        context.dataStore.edit { settings ->
            settings[key] = value.name
        }
    }
}
