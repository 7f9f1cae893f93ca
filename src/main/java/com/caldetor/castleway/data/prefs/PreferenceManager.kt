/*
 * Persists the hide-visited flag and the chosen language in a Preferences DataStore and exposes
 * them as a flow of FilteredPrefs. Reads go through preferenceFlow, which maps the raw keys to
 * typed values with defaults. The two suspend updaters each write one key, and every completed
 * write makes the flow emit a new FilteredPrefs.
 */
package com.caldetor.castleway.data.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.caldetor.castleway.data.internal.Language
import com.caldetor.castleway.utils.log
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferenceManager @Inject constructor(@ApplicationContext val context: Context) {
    /**
     * The class is a singleton, so only one DataStore opens the app_preferences file.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")

    val preferenceFlow: Flow<FilteredPrefs> = context.dataStore
        .data
        .catch { exception ->
            if (exception is IOException) {
                log("Error reading preferences, ${exception.message}")
                // On a read failure it falls back to empty preferences, so the map step yields the
                // defaults: hideVisited false and language EN.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            val language = Language.valueOf(
                preferences[Keys.LANGUAGE] ?: Language.EN.name
            )

            val hideVisited = preferences[Keys.HIDE_VISITED] ?: false
            FilteredPrefs(hideVisited = hideVisited, language = language)
        }

    suspend fun updateHideVisited(hideVisited: Boolean) {
        // edit applies the change atomically and suspends until it has been written.
        context.dataStore.edit { preferences ->
            preferences[Keys.HIDE_VISITED] = hideVisited
        }
    }

    suspend fun updateLanguage(language: Language) {
        context.dataStore.edit { preferences ->
            preferences[Keys.LANGUAGE] = language.name
        }
    }

    private object Keys {
        val HIDE_VISITED = booleanPreferencesKey("hide_visited")
        val LANGUAGE = stringPreferencesKey("language")
    }

}
