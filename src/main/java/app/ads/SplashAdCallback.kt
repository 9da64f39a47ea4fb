/*
 * Turns CSJ splash show, click and close callbacks into SPLASH event reports, using the slot id,
 * request id and network held by the view model. A show also reports the shown eCPM when one is
 * available, and a close marks the splash finished.
 */
package app.ads

import android.util.Log
import tracking.AdEvent
import tracking.AdType
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.belvinex.shared.viewmodel.SplashAdViewModel

class SplashAdCallback(private val viewModel: SplashAdViewModel) : CSJSplashAd.SplashAdListener {

    override fun onSplashAdShow(ad: CSJSplashAd) {
        Log.d("ads", "ad csj splash onSplashAdShow")
        viewModel.loadAd(
            AdType.SPLASH, AdEvent.SHOW, 0, null,
            viewModel.slotId, viewModel.requestId, viewModel.adNetwork
        )
        // The eCPM comes from the view model's stored splash ad, not the callback argument, and is
        // skipped when any link in that chain is null.
        val ecpm = viewModel.csjSplashAd?.mediationManager?.showEcpm
        if (ecpm != null) {
            viewModel.reportEcpm(ecpm, viewModel.requestId)
        }
    }

    override fun onSplashAdClick(ad: CSJSplashAd) {
        Log.d("ads", "ad csj splash onSplashAdClick")
        viewModel.loadAd(
            AdType.SPLASH, AdEvent.CLICK, 0, null,
            viewModel.slotId, viewModel.requestId, viewModel.adNetwork
        )
    }

    override fun onSplashAdClose(ad: CSJSplashAd, reason: Int) {
        Log.d("ads", "ad csj splash onSplashAdClose")
        viewModel.loadAd(
            AdType.SPLASH, AdEvent.CLOSE, 0, null,
            viewModel.slotId, viewModel.requestId, viewModel.adNetwork
        )
        // Runs after the close report, so the close event is sent before the splash is marked
        // finished.
        viewModel.markFinished()
    }
}
