/*
 * Encodes the config to a JSON string and writes it through SaveConfigEdit in a DataStore edit, on
 * the same store loadCachedConfigCoroutine reads its JSON from.
 */
package app.ads

import androidx.datastore.preferences.core.edit
import app.data.ConfigStoreImpl
import app.data.SaveConfigEdit
import config.AdConfig
import com.belvinex.shared.viewmodel.AdViewModel
import kotlinx.serialization.json.Json

suspend fun saveConfigCoroutine(viewModel: AdViewModel, json: AdConfig) {
    val rawJson = Json.encodeToString(AdConfig.serializer(), json)
    val storage = viewModel.preferenceStorage as ConfigStoreImpl
    storage.dataStore.edit(SaveConfigEdit(rawJson))
}
