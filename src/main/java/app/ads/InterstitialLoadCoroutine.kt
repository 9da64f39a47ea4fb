/*
 * Starts a CSJ interstitial load, optionally after a delay. It first writes the code id, a fresh
 * request id and the network kind into the view model, since InterstitialAdListener reads those
 * fields when it reports load results.
 */
package app.ads

import android.app.Activity
import config.AdConfig
import tracking.AdNetwork
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.belvinex.shared.viewmodel.InterstitialAdViewModel
import kotlinx.coroutines.delay
import java.util.UUID

suspend fun interstitialLoadCoroutine(
    delayMs: Long,
    viewModel: InterstitialAdViewModel,
    activity: Activity,
    json: AdConfig,
) {
    // A zero or negative delayMs loads at once.
    if (delayMs > 0L) {
        delay(delayMs)
    }
    val slot = json.slotConfig
    viewModel.csjCodeId = slot?.codeId
    viewModel.slotId = viewModel.csjCodeId
    // Each call draws a new random UUID, so every report from this load attempt shares one request
    // id.
    viewModel.requestId = UUID.randomUUID().toString()
    // The mediation flag in the config picks CSJ_MEDIATION over plain CSJ.
    viewModel.adNetwork =
        if (json.mediation) AdNetwork.CSJ_MEDIATION else AdNetwork.CSJ
    val adSlot = AdSlot.Builder()
        .setCodeId(viewModel.csjCodeId)
        .setOrientation(1)
        .setMediationAdSlot(
            MediationAdSlot.Builder()
                .setMuted(false)
                .setVolume(0.7f)
                .setBidNotify(true)
                .build()
        )
        .build()
    TTAdSdk.getAdManager().createAdNative(activity)
        .loadFullScreenVideoAd(adSlot, InterstitialAdListener(activity, json, viewModel))
}
