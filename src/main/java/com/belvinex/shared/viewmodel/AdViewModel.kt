/*
 * Base view model for ads, holding three optional ad repositories and a config store. Loading and
 * ad state are each kept twice, as a StateFlow and as a LiveData. Every public method only
 * launches a coroutine in viewModelScope and returns at once. The real work runs in coroutine
 * functions that receive this model, so they can reach its repositories and state, and they are
 * cancelled when the model is cleared. Event reports go to reportAdCoroutine, eCPM reports go to
 * ecpmReportCoroutine, and config loading goes to the two config coroutines.
 */
package com.belvinex.shared.viewmodel

import tracking.AdEvent
import tracking.AdNetwork
import tracking.AdType
import app.ads.ecpmReportCoroutine
import app.ads.loadCachedConfigCoroutine
import app.ads.observeAdsCoroutine
import app.ads.reportAdCoroutine
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import prefs.ConfigStore
import repository.AdRepository

open class AdViewModel(
    application: Application,
    val csjAdNetwork: AdRepository?,
    val gdtAdNetwork: AdRepository?,
    val secondaryAdNetwork: AdRepository?,
    val preferenceStorage: ConfigStore
) : AndroidViewModel(application) {

    /**
     * The flow and LiveData versions of the loading state are separate objects, so code that sets
     * one must also set the other to keep them in step.
     */
    val loadingFlow = MutableStateFlow(false)
    val mutableLoading = MutableLiveData(false)
    /**
     * Points to the same mutable object, so holders of loading can also change it.
     */
    val loading = mutableLoading

    /**
     * Starts as null, meaning no ad data yet; adFlow carries the same state as a flow.
     */
    val mutableAdData = MutableLiveData<Any?>(null)
    val adData = mutableAdData
    val adFlow = MutableStateFlow<Any?>(null)

    /**
     * Despite its name, this loads nothing: it forwards an ad event, with its error code and
     * message, slot, request ID and platform, to reportAdCoroutine.
     */
    fun loadAd(
        adType: AdType,
        adEvent: AdEvent,
        networkType: Int,
        errorMessage: String?,
        slotId: String?,
        requestId: String?,
        adPlatform: AdNetwork
    ) {
        viewModelScope.launch {
            reportAdCoroutine(
                this@AdViewModel,
                adType,
                adEvent,
                networkType,
                errorMessage,
                slotId,
                requestId,
                adPlatform
            )
        }
    }

    /**
     * Copies each eCPM field from the mediation SDK's info object into the report, and requestTag
     * becomes the report's tag.
     */
    fun reportEcpm(adInfo: MediationAdEcpmInfo, requestTag: String?) {
        adInfo.run {
            viewModelScope.launch {
                ecpmReportCoroutine(
                    this@AdViewModel,
                    sdkName = sdkName,
                    customSdkName = customSdkName,
                    slotId = slotId,
                    levelTag = levelTag,
                    ecpm = ecpm,
                    reqBiddingType = reqBiddingType,
                    errorMsg = errorMsg,
                    requestId = requestId,
                    ritType = ritType,
                    segmentId = segmentId,
                    channel = channel,
                    subChannel = subChannel,
                    abTestId = abTestId,
                    scenarioId = scenarioId,
                    customData = customData,
                    tag = requestTag
                )
            }
        }
    }

    /**
     * Despite its name, this loads nothing: it sends an eCPM report with sdkName fixed to "gdt",
     * bidding type 0 and every mediation-only field set to null.
     */
    fun loadGdtAd(
        slotId: String?,
        ecpm: String?,
        requestId: String?,
        ritType: String?,
        tag: String?
    ) {
        viewModelScope.launch {
            ecpmReportCoroutine(
                this@AdViewModel,
                sdkName = "gdt",
                customSdkName = null,
                slotId = slotId,
                levelTag = null,
                ecpm = ecpm,
                reqBiddingType = 0,
                errorMsg = null,
                requestId = requestId,
                ritType = ritType,
                segmentId = null,
                channel = null,
                subChannel = null,
                abTestId = null,
                scenarioId = null,
                customData = null,
                tag = tag
            )
        }
    }

    /**
     * Returns the launched Job, so a caller can wait on it or cancel it.
     */
    fun loadCachedConfig() = viewModelScope.launch { loadCachedConfigCoroutine(this@AdViewModel) }

    fun fetchAdConfig() = viewModelScope.launch { observeAdsCoroutine(this@AdViewModel) }
}
