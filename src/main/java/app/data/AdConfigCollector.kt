/*
 * Sets the view model's adFlow and LiveData from an AdConfig success, then starts saving it; kind
 * is not kept.
 */
package app.data

import app.ads.saveConfigCoroutine
import app.result.ReportResult
import app.result.ReportSuccess
import com.belvinex.shared.viewmodel.AdViewModel
import config.AdConfig
import kotlinx.coroutines.flow.FlowCollector

// kind 4: a fetched config is published and cached; anything else is dropped
class AdConfigCollector(private val viewModel: AdViewModel, kind: Int) : FlowCollector<ReportResult> {
    override suspend fun emit(value: ReportResult) {
        val config = (value as? ReportSuccess)?.value as? AdConfig ?: return
        viewModel.adFlow.value = config
        // postValue lets emit run off the main thread; observers receive the value later on it.
        viewModel.mutableAdData.postValue(config)
        saveConfigCoroutine(viewModel, config)
    }
}
