/*
 * Restores the saved ad config: reads the stored JSON string, decodes it to AdConfig and publishes
 * it to both adFlow and mutableAdData.
 */
package app.ads

import android.text.TextUtils
import app.data.ConfigStoreImpl
import app.data.ConfigStringReader
import config.AdConfig
import com.belvinex.shared.viewmodel.AdViewModel
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

suspend fun loadCachedConfigCoroutine(viewModel: AdViewModel) {
    val storage = viewModel.preferenceStorage as ConfigStoreImpl
    val rawJson = ConfigStringReader(storage.dataStore.data, 0).first()
    // A null or empty string leaves both holders unchanged.
    if (!TextUtils.isEmpty(rawJson)) {
        val config = Json.decodeFromString(AdConfig.serializer(), rawJson!!)
        viewModel.adFlow.value = config
        viewModel.mutableAdData.postValue(config)
    }
}
