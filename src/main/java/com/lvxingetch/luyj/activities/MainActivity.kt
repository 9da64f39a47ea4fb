package com.lvxingetch.luyj.activities

import android.os.Bundle
import androidx.activity.viewModels
import com.belvinex.shared.viewmodel.InterstitialAdViewModel
import com.lvxingetch.luyj.databinding.ActivityMainBinding
import config.AdConfig

class MainActivity : Hilt_MainActivity() {
    lateinit var binding: ActivityMainBinding
    private val interstitialViewModel: InterstitialAdViewModel by viewModels()
    private var interstitialStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        interstitialViewModel.adData.observe(this) {
            if (it is AdConfig && !interstitialStarted) {
                interstitialStarted = true
                interstitialViewModel.reload(this, it, 0)
            }
        }
        interstitialViewModel.loadCachedConfig()
    }
}
