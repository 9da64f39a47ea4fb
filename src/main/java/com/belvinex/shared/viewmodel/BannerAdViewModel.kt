/*
 * Adds banner ad state and a flag recording whether a banner failure was reported to the base ad
 * model. Each is held as a StateFlow and LiveData pair, both starting empty or false.
 */
package com.belvinex.shared.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import prefs.ConfigStore
import repository.AdRepository

class BannerAdViewModel(
    application: Application,
    csjAdNetwork: AdRepository?,
    gdtAdNetwork: AdRepository?,
    secondaryAdNetwork: AdRepository?,
    preferenceStorage: ConfigStore
) : AdViewModel(application, csjAdNetwork, gdtAdNetwork, secondaryAdNetwork, preferenceStorage) {
    /**
     * The flow and LiveData hold the same banner state, so both must be updated together.
     */
    protected val bannerAdFlow = MutableStateFlow<Any?>(null)
    protected val mutableBannerAd = MutableLiveData<Any?>(null)

    /**
     * False until a banner failure is reported.
     */
    protected val bannerFailReported = MutableStateFlow(false)
    protected val mutableBannerFailReported = MutableLiveData(false)
}
