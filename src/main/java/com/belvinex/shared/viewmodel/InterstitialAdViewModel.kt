/*
 * View model holding interstitial ad state on top of AdViewModel: code and request ids, a network
 * choice that starts as CSJ, one loaded ad of each SDK type and three flags. reload runs the load
 * coroutine, which receives the delay, this view model, the activity and the config.
 */
package com.belvinex.shared.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.ads.interstitialLoadCoroutine
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import config.AdConfig
import kotlinx.coroutines.launch
import prefs.ConfigStore
import repository.AdRepository
import tracking.AdNetwork

class InterstitialAdViewModel(
    application: Application,
    csjAdNetwork: AdRepository?,
    gdtAdNetwork: AdRepository?,
    secondaryAdNetwork: AdRepository?,
    preferenceStorage: ConfigStore
) : AdViewModel(application, csjAdNetwork, gdtAdNetwork, secondaryAdNetwork, preferenceStorage) {
    @JvmField var csjCodeId: String? = null
    @JvmField var slotId: String? = null
    @JvmField var requestId: String? = null
    @JvmField var adNetwork = AdNetwork.CSJ
    @JvmField var csjAd: TTFullScreenVideoAd? = null
    @JvmField var gdtAd: UnifiedInterstitialAD? = null
    @JvmField var gdtLoaded = false
    @JvmField var autoReload = true
    @JvmField var failReported = false

    fun reload(activity: Activity, config: AdConfig, delayMs: Long) {
        // Launched in viewModelScope, so the load is cancelled when the view model is cleared;
        // delayMs goes to the coroutine unchanged.
        viewModelScope.launch { interstitialLoadCoroutine(delayMs, this@InterstitialAdViewModel, activity, config) }
    }
}
