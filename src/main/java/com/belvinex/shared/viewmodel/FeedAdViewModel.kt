/*
 * Adds feed ad state and a flag recording whether a feed failure was reported to the base ad
 * model. Each is kept as a StateFlow and LiveData pair, both starting empty or false.
 */
package com.belvinex.shared.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import prefs.ConfigStore
import repository.AdRepository

class FeedAdViewModel(
    application: Application,
    csjAdNetwork: AdRepository?,
    gdtAdNetwork: AdRepository?,
    secondaryAdNetwork: AdRepository?,
    preferenceStorage: ConfigStore
) : AdViewModel(application, csjAdNetwork, gdtAdNetwork, secondaryAdNetwork, preferenceStorage) {
    /**
     * The flow and LiveData hold the same feed state, so both must be set together.
     */
    protected val feedAdsFlow = MutableStateFlow<Any?>(null)
    protected val mutableFeedAds = MutableLiveData<Any?>(null)

    /**
     * False until a feed failure is reported.
     */
    protected val feedFailReported = MutableStateFlow(false)
    protected val mutableFeedFailReported = MutableLiveData(false)
}
