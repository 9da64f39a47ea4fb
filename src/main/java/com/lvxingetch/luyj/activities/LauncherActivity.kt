/*
 * Entry screen that gates the app on consent, then shows a splash ad before MainActivity. check
 * runs last, once every observer exists; liveOne brings up a non-cancelable policy dialog whose
 * refusal finishes the activity, while liveTwo loads the cached and fetched ad config together and
 * starts the splash with the first AdConfig. A true finished value opens MainActivity and closes
 * this one.
 */
package com.lvxingetch.luyj.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.belvinex.shared.ui.dialog.PrivacyPolicyBottomDialog
import com.belvinex.shared.viewmodel.LauncherViewModel
import com.belvinex.shared.viewmodel.SplashAdViewModel
import com.lvxingetch.luyj.R
import app.ui.actions.BoundAction
import com.lvxingetch.luyj.databinding.ActivityLauncherBinding
import config.AdConfig
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import listener.PolicyResultListener

class LauncherActivity : Hilt_LauncherActivity() {
    private val launcherViewModel: LauncherViewModel by viewModels()
    private val splashViewModel: SplashAdViewModel by viewModels()
    /**
     * Both config sources can post to adData, so this flag keeps loadSplash to a single call.
     */
    private var splashStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BoundAction(this, 8)() as ActivityLauncherBinding
        setContentView(binding.root)
        launcherViewModel.liveOne.observe(this) {
            PrivacyPolicyBottomDialog(this, getString(R.string.privacy_policy_html)).apply {
                resultListener = PolicyResultListener { agreed -> if (agreed) launcherViewModel.agree() else finish() }
                setCancelable(false)
                show()
            }
        }
        launcherViewModel.liveTwo.observe(this) {
            splashViewModel.adData.observe(this) { config ->
                if (config is AdConfig && !splashStarted) {
                    splashStarted = true
                    splashViewModel.loadSplash(this, config, binding.root)
                }
            }
            lifecycleScope.launch {
                joinAll(splashViewModel.loadCachedConfig(), splashViewModel.fetchAdConfig())
                // With no config after both jobs finish, markFinished is called so the launcher
                // moves on without a splash.
                if (splashViewModel.adFlow.value !is AdConfig) splashViewModel.markFinished()
            }
        }
        // Only View values are added, so a null or other value leaves the layout untouched.
        splashViewModel.splashAd.observe(this) { if (it is View) binding.root.addView(it) }
        splashViewModel.finished.observe(this) {
            if (it) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
        launcherViewModel.check()
    }
}
