/*
 * Receives callbacks from a CSJ full-screen video ad that is shown as an interstitial and turns
 * them into INTERSTITIAL events on the shared InterstitialAdViewModel. Each event is tagged with
 * the view model's slot id, request id and network. On show, the listener also forwards the
 * mediation layer's shown eCPM. On close, it may schedule a reload and then releases both the CSJ
 * mediation manager and any GDT interstitial held by the same view model.
 */
package app.ads;

import config.AdConfig;
import config.AdSlotConfig;
import tracking.AdEvent;
import tracking.AdType;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.belvinex.shared.viewmodel.InterstitialAdViewModel;

public final class CsjInterstitialListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final Activity activity;
    public final AdConfig adPlacement;
    public final InterstitialAdViewModel viewModel;

    public CsjInterstitialListener(
            Activity activity,
            AdConfig adPlacement,
            InterstitialAdViewModel viewModel) {
        this.viewModel = viewModel;
        this.adPlacement = adPlacement;
        this.activity = activity;
    }

    @Override
    public void onAdClose() {
        Log.d("ads", "ad csj interstitial  onAdClose");
        // CLOSE is sent before any reload or cleanup, with code 0 and no message.
        viewModel.loadAd(AdType.INTERSTITIAL, AdEvent.CLOSE, 0, null, viewModel.slotId, viewModel.requestId, viewModel.adNetwork);
        // A reload needs both autoReload and a non-null slotConfig, because the delay comes from
        // slotConfig.reloadDelay; without a slot config nothing is scheduled.
        if (viewModel.autoReload) {
            AdSlotConfig slotConfig = adPlacement.slotConfig;
            if (slotConfig != null) {
                viewModel.reload(activity, adPlacement, slotConfig.reloadDelay);
            }
        }
        // The ad objects of both networks are released here, since the view model has a field for
        // each. Each one is null-checked, so a missing one is skipped.
        TTFullScreenVideoAd csjAd = viewModel.csjAd;
        MediationFullScreenManager manager = csjAd != null ? csjAd.getMediationManager() : null;
        if (manager != null) manager.destroy();
        UnifiedInterstitialAD gdtAd = viewModel.gdtAd;
        if (gdtAd != null) gdtAd.destroy();
    }

    @Override
    public void onAdShow() {
        Log.d("ads", "ad csj interstitial  onAdShow");
        viewModel.loadAd(AdType.INTERSTITIAL, AdEvent.SHOW, 0, null, viewModel.slotId, viewModel.requestId, viewModel.adNetwork);
        TTFullScreenVideoAd csjAd = viewModel.csjAd;
        MediationBaseManager manager = csjAd != null ? csjAd.getMediationManager() : null;
        // The eCPM is reported only when the CSJ ad, its mediation manager and the shown-eCPM info
        // are all present; otherwise SHOW is the only report.
        MediationAdEcpmInfo showEcpm = manager != null ? manager.getShowEcpm() : null;
        if (showEcpm != null) viewModel.reportEcpm(showEcpm, viewModel.requestId);
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d("ads", "ad csj interstitial  onAdVideoBarClick");
        viewModel.loadAd(AdType.INTERSTITIAL, AdEvent.CLICK, 0, null, viewModel.slotId, viewModel.requestId, viewModel.adNetwork);
    }
    
    /**
     * Completion and skip produce no event; the end of the ad is reported only through onAdClose.
     */
    @Override
    public void onVideoComplete() {}

    @Override
    public void onSkippedVideo() {}
}
