package com.caltemex.opentune.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's one preferences DataStore, which every setting is read from and written to.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
