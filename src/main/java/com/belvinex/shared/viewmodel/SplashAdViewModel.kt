/*
 * Requests the launch splash ad through one of two routes. The CSJ route uses TTAdSdk with a
 * mediation slot that names GDT; the other asks GDT's SplashAD directly. Both use a 3000 ms
 * timeout and hand this model to their listener. loadSplash records the slot, a fresh request ID
 * and the network first, so later failure reports carry them. Only the first CSJ failure is
 * reported. markFinished sets the finished state in both the flow and the LiveData.
 */
package com.belvinex.shared.viewmodel

import tracking.AdEvent
import tracking.AdNetwork
import tracking.AdType
import app.ads.CsjSplashListener
import app.ads.CsjSplashRequestInfo
import app.ads.GdtSplashListener
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.lvxingetch.luyj.activities.LauncherActivity
import com.qq.e.ads.splash.SplashAD
import config.AdConfig
import kotlinx.coroutines.flow.MutableStateFlow
import prefs.ConfigStore
import repository.AdRepository
import java.util.UUID

class SplashAdViewModel(
    application: Application,
    csjAdNetwork: AdRepository?,
    gdtAdNetwork: AdRepository?,
    secondaryAdNetwork: AdRepository?,
    preferenceStorage: ConfigStore
) : AdViewModel(application, csjAdNetwork, gdtAdNetwork, secondaryAdNetwork, preferenceStorage) {
    @JvmField val splashAdFlow = MutableStateFlow<Any?>(null)
    @JvmField val mutableSplashAd = MutableLiveData<Any?>(null)
    val splashAd = mutableSplashAd

    /**
     * False until markFinished runs; it is never reset to false here.
     */
    val finishedFlow = MutableStateFlow(false)
    val mutableFinished = MutableLiveData(false)
    val finished = mutableFinished

    /**
     * Holds the GDT and CSJ ad objects while in use; both start null.
     */
    @JvmField var gdtSplashAd: SplashAD? = null
    @JvmField var csjSplashAd: CSJSplashAd? = null
    /**
     * Set once a GDT fetch starts and never cleared here, so later loadGdtSplash calls do nothing.
     */
    @JvmField var fetching = false
    /**
     * Set on the first reported failure and never cleared here, so each instance reports at most
     * one.
     */
    var failReported = false
    /**
     * CSJ until loadSplash runs; becomes CSJ_MEDIATION when the config enables mediation.
     */
    @JvmField var adNetwork = AdNetwork.CSJ
    @JvmField var slotId: String? = null
    @JvmField var requestId: String? = null

    // Reports the first splash load failure only
    fun reportCsjSplashFail(error: CSJAdError?) {
        if (!failReported) {
            failReported = true
            // With a null error the report carries code 0 and an empty message.
            loadAd(
                AdType.SPLASH,
                AdEvent.FAIL,
                error?.code ?: 0,
                error?.msg ?: "",
                slotId,
                requestId,
                adNetwork
            )
        }
    }

    fun loadSplash(activity: LauncherActivity, acm: AdConfig, container: FrameLayout) {
        slotId = acm.splashConfig.codeId
        // A new random ID for each call, so every request can be told apart in reports.
        requestId = UUID.randomUUID().toString()
        adNetwork = if (acm.mediation) AdNetwork.CSJ_MEDIATION else AdNetwork.CSJ
        val adSlot = AdSlot.Builder()
            .setCodeId(slotId)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMediationSplashRequestInfo(CsjSplashRequestInfo("gdt", acm.slotConfig?.gdtSplashSlotId, null, null))
                    .build()
            )
            .build()
        // 3000 is the load timeout in milliseconds.
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadSplashAd(adSlot, CsjSplashListener(this, activity, acm, container), 3000)
    }

    fun loadGdtSplash(
        context: Context,
        acm: AdConfig,
        splashContainer: ViewGroup
    ) {
        val slotConfig = acm.slotConfig
        // With no GDT slot configured, the splash ends at once without any request.
        if (slotConfig?.gdtSplashSlotId == null) {
            markFinished()
        } else if (!fetching) {
            fetching = true
            val splashAd = SplashAD(
                context,
                slotConfig.gdtSplashSlotId,
                GdtSplashListener(this, acm, splashContainer),
                3000
            )
            // Stored on the model so the ad object can still be reached after this method returns.
            gdtSplashAd = splashAd
            // Fetches the ad without showing it.
            splashAd.fetchFullScreenAdOnly()
        }
    }

    /**
     * The flow updates at once; postValue delivers to LiveData observers later on the main thread,
     * and it can be called from any thread.
     */
    fun markFinished() {
        finishedFlow.value = true
        mutableFinished.postValue(true)
    }
}
