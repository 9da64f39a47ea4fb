/*
 * Handles the CSJ full-screen video load callbacks for an interstitial. A cached ad is stored in
 * the view model, given CsjInterstitialListener, shown at once and reported as a success. A load
 * error is reported as a failure and may start a GDT interstitial instead. Reports reuse the code
 * id, request id and network set by interstitialLoadCoroutine.
 */
package app.ads

import android.app.Activity
import android.util.Log
import config.AdConfig
import tracking.AdEvent
import tracking.AdType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.belvinex.shared.viewmodel.InterstitialAdViewModel

class InterstitialAdListener(
    private val activity: Activity,
    private val adConfig: AdConfig,
    private val viewModel: InterstitialAdViewModel,
) : TTAdNative.FullScreenVideoAdListener {

    /**
     * The failure report carries the SDK's own code and message and is sent before any fallback
     * starts.
     */
    override fun onError(code: Int, message: String) {
        Log.d("ads", "ad csj interstitial onError: $message")
        viewModel.loadAd(
            AdType.INTERSTITIAL, AdEvent.FAIL, code, message,
            viewModel.csjCodeId, viewModel.requestId, viewModel.adNetwork
        )
        // Fall back to a GDT interstitial when a placement is configured
        val slot = adConfig.slotConfig
        val placementId = slot?.gdtPlacementId
        // If either the slot config or its GDT placement id is missing, the method ends after the
        // failure report with nothing loaded.
        if (slot != null && placementId != null) {
            // Any earlier GDT ad is destroyed and gdtLoaded reset before the new ad replaces it in
            // the view model.
            viewModel.gdtAd?.destroy()
            viewModel.gdtLoaded = false
            val listener = GdtInterstitialListener(activity, adConfig, viewModel)
            val gdtAd = UnifiedInterstitialAD(activity, placementId, listener)
            viewModel.gdtAd = gdtAd
            if (slot.fullScreen) {
                gdtAd.loadFullScreenAD()
            } else {
                gdtAd.loadAD()
            }
        }
    }

    /**
     * This no-argument overload does nothing; only the overload taking the ad shows it.
     */
    override fun onFullScreenVideoCached() {}

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
        Log.d("ads", "ad csj interstitial  onFullScreenVideoAdLoad")
    }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
        Log.d("ads", "ad csj interstitial  onFullScreenVideoCached")
        // The ad is shown here, once cached, rather than in onFullScreenVideoAdLoad, which only
        // logs.
        viewModel.csjAd = ad
        viewModel.csjAd?.setFullScreenVideoAdInteractionListener(
            CsjInterstitialListener(activity, adConfig, viewModel)
        )
        viewModel.csjAd?.showFullScreenVideoAd(activity)
        viewModel.loadAd(
            AdType.INTERSTITIAL, AdEvent.SUCCESS, 0, null,
            viewModel.csjCodeId, viewModel.requestId, viewModel.adNetwork
        )
    }
}
