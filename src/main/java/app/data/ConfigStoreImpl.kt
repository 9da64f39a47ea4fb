/*
 * Stores the consent flag in Preferences DataStore under privacy_agreed and defines the ad_config
 * key that the config reader and edit block use.
 */
package app.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import prefs.ConfigStore

class ConfigStoreImpl(val dataStore: DataStore<Preferences>) : ConfigStore {
    /**
     * Reads a single snapshot with first(); returns null, not false, if the flag was never
     * written.
     */
    override suspend fun isAgreed() = dataStore.data.first()[AGREED]

    override suspend fun setAgreed(agreed: Boolean) {
        dataStore.edit { it[AGREED] = agreed }
    }

    companion object {
        val AGREED = booleanPreferencesKey("privacy_agreed")
        val CONFIG = stringPreferencesKey("ad_config")
    }
}
