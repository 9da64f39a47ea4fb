/*
 * Main screen: a two-page pager with the recorder first and the recordings list second, an
 * EventBus subscription that reacts to saved recordings, and an interstitial ad started once from
 * the cached config.
 */
package com.lvxingetch.luyj.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.actions.BoundAction
import bus.EventDispatcher
import com.belvinex.shared.viewmodel.InterstitialAdViewModel
import com.lvxingetch.luyj.databinding.ActivityMainBinding
import com.lvxingetch.luyj.fragments.RecorderFragment
import com.lvxingetch.luyj.fragments.RecordingsFragment
import config.AdConfig
import events.RecordingSavedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : Hilt_MainActivity() {
    lateinit var binding: ActivityMainBinding
    private val interstitialViewModel: InterstitialAdViewModel by viewModels()
    private var interstitialStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only the page on screen reaches RESUMED; the other fragment stops at STARTED.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 2
            override fun getItem(position: Int) = if (position == 0) RecorderFragment() else RecordingsFragment()
        }
        // Registered here and unregistered in onDestroy so the bus drops its reference to this
        // activity.
        EventDispatcher.getDefault().register(this)
        interstitialViewModel.adData.observe(this) {
            // adData can post more than once, so the flag starts the interstitial only for the
            // first AdConfig, with no delay.
            if (it is AdConfig && !interstitialStarted) {
                interstitialStarted = true
                interstitialViewModel.reload(this, it, 0)
            }
        }
        interstitialViewModel.loadCachedConfig()
    }

    /**
     * Delivered on the main thread whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordingSaved(event: RecordingSavedEvent) {
        BoundAction(this, 9)()
    }

    override fun onDestroy() {
        EventDispatcher.getDefault().unregister(this)
        super.onDestroy()
    }
}
