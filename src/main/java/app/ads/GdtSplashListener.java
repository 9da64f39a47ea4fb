/*
 * Receives GDT splash callbacks and reports them as SPLASH events with network GDT, using the slot
 * id from the placement's splashConfig and the view model's request id. A loaded ad is shown full
 * screen in the supplied container straight away. Dismissal and no-ad both end the flow the same
 * way: they clear the view model's fetching flag and mark the splash finished before reporting
 * CLOSE or FAIL. Exposure reports SHOW and also passes the ad's eCPM and the SDK request id to
 * loadGdtAd.
 */
package app.ads;

import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.belvinex.shared.viewmodel.AdViewModel;
import com.belvinex.shared.viewmodel.SplashAdViewModel;

import java.util.Map;

import config.AdConfig;
import tracking.AdEvent;
import tracking.AdNetwork;
import tracking.AdType;

public final class GdtSplashListener implements SplashADListener {
    public final SplashAdViewModel viewModel;
    public final AdConfig adPlacement;
    public final ViewGroup container;

    public GdtSplashListener(
            SplashAdViewModel viewModel,
            AdConfig adPlacement,
            ViewGroup container) {
        this.viewModel = viewModel;
        this.adPlacement = adPlacement;
        this.container = container;
    }


    @Override
    public void onADDismissed() {
        Log.d("ads", "ad gdt splash onADDismissed");
        // Dismissal reloads nothing; it only settles the view model's state and then reports
        // CLOSE.
        viewModel.fetching = false;
        viewModel.markFinished();
        viewModel.loadAd(AdType.SPLASH, AdEvent.CLOSE, 0, null, adPlacement.splashConfig.slotId, viewModel.requestId, AdNetwork.GDT);
    }

    @Override
    public void onNoAD(AdError error) {
        Log.d("ads", "ad gdt splash onNoAD error: " + (error != null ? error.getErrorCode() : null) + " " + (error != null ? error.getErrorMsg() : null));
        viewModel.fetching = false;
        viewModel.markFinished();
        // With a null error, the FAIL event carries code 0 and no message. No other network is
        // tried after this failure.
        viewModel.loadAd(AdType.SPLASH, AdEvent.FAIL, (error != null ? error.getErrorCode() : 0), (error != null ? error.getErrorMsg() : null), adPlacement.splashConfig.slotId, viewModel.requestId, AdNetwork.GDT);
    }

    @Override
    public void onADPresent() {
        // Presentation only logs; SHOW is reported from onADExposure.
        Log.d("ads", "ad gdt splash onADPresent");
    }

    @Override
    public void onADClicked() {
        Log.d("ads", "ad gdt splash onADClicked");
        viewModel.loadAd(
                AdType.SPLASH,
                AdEvent.CLICK,
                0,
                null,
                adPlacement.splashConfig.slotId,
                viewModel.requestId,
                AdNetwork.GDT);
    }

    /**
     * Countdown ticks are ignored.
     */
    @Override
    public void onADTick(long millisUntilFinished) {

    }

    @Override
    public void onADExposure() {
        Log.d("ads", "ad gdt splash onADExposure");
        viewModel.loadAd(AdType.SPLASH, AdEvent.SHOW, 0, null, adPlacement.splashConfig.slotId, viewModel.requestId, AdNetwork.GDT);

        String slotId = adPlacement.splashConfig.slotId;
        LiteAbstractAD ad = viewModel.gdtSplashAd;
        // A null gdtSplashAd gives the string "null"; an eCPM of 120 gives "120". The request id
        // below also becomes "null" when the ad, its extra-info map or the request_id entry is
        // missing.
        String ecpm = String.valueOf(ad != null ? Integer.valueOf(ad.getECPM()) : null);
        Object adRequestId = null;
        LiteAbstractAD shownAd = viewModel.gdtSplashAd;
        if (shownAd != null) {
            Map extraInfo = shownAd.getExtraInfo();
            if (extraInfo != null) {
                adRequestId = extraInfo.get("request_id");
            }
        }
        viewModel.loadGdtAd(
                slotId,
                ecpm,
                String.valueOf(adRequestId),
                "splash",
                viewModel.requestId);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // expireTimestamp is only logged; it is not checked before the ad is shown.
        Log.d("ads", "ad gdt splash onADLoaded " + expireTimestamp);
        SplashAD gdtSplashAd = viewModel.gdtSplashAd;
        // The ad is shown from the load callback itself. SUCCESS is reported even when gdtSplashAd
        // is null and nothing was shown.
        if (gdtSplashAd != null) gdtSplashAd.showFullScreenAd(container);
        viewModel.loadAd(AdType.SPLASH, AdEvent.SUCCESS, 0, null, adPlacement.splashConfig.slotId, viewModel.requestId, AdNetwork.GDT);
    }
}
