/*
 * Feeds the secondary network's flow into an AdConfigCollector; a null network does nothing.
 */
package app.ads

import app.data.AdConfigCollector
import com.belvinex.shared.viewmodel.AdViewModel

suspend fun observeAdsCoroutine(viewModel: AdViewModel) {
    viewModel.secondaryAdNetwork?.asFlow(Unit)
        ?.collect(AdConfigCollector(viewModel, 4))
}
