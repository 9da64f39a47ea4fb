/*
 * DataStore edit block that overwrites the CONFIG preference with the given JSON string.
 */
package app.data

import androidx.datastore.preferences.core.MutablePreferences

class SaveConfigEdit(private val json: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[ConfigStoreImpl.CONFIG] = json
    }
}
