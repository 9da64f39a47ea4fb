/*
 * Holds consent state for the launcher screen: two StateFlow flags that start false and two
 * LiveData with no initial value. check and agree each launch a coroutine in viewModelScope with
 * this view model as argument and return its Job.
 */
package com.belvinex.shared.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.launcherCheckCoroutine
import app.ads.launcherSetFlagCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.ConsentRepository

/**
 * Consent check: flagOne/liveOne when not yet agreed, flagTwo/liveTwo once agreed.
 */
class LauncherViewModel(
    val checkRepository: ConsentRepository,
    val flagRepository: ConsentRepository
) : ViewModel() {
    val flagOne = MutableStateFlow(false)
    val flagTwo = MutableStateFlow(false)
    val liveOne = MutableLiveData<Boolean>()
    val liveTwo = MutableLiveData<Boolean>()

    fun check() = viewModelScope.launch { launcherCheckCoroutine(this@LauncherViewModel) }

    fun agree() = viewModelScope.launch { launcherSetFlagCoroutine(this@LauncherViewModel) }
}
