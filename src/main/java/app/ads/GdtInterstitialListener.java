/*
 * Receives GDT unified interstitial callbacks and reports them as INTERSTITIAL events with network
 * GDT, using the slot id from the placement's slotConfig and the view model's request id. An
 * arriving ad is shown at once, either full screen or as a regular interstitial, depending on
 * slotConfig.fullScreen. Exposure also passes the ad's eCPM and the SDK request id to loadGdtAd.
 * No-ad and render failures share the view model's failReported flag, so at most one FAIL is sent
 * while the flag stays set. No-ad and close both schedule a reload when autoReload is on.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.belvinex.shared.viewmodel.AdViewModel;
import com.belvinex.shared.viewmodel.InterstitialAdViewModel;

import java.util.Map;

import config.AdConfig;
import tracking.AdEvent;
import tracking.AdNetwork;
import tracking.AdType;

public final class GdtInterstitialListener implements UnifiedInterstitialADListener {
    public final Activity activity;
    public final AdConfig adPlacement;
    public final InterstitialAdViewModel viewModel;

    public GdtInterstitialListener(
            Activity activity,
            AdConfig adPlacement,
            InterstitialAdViewModel viewModel) {
        this.adPlacement = adPlacement;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void onADReceive() {
        Log.d("ads", "ad gdt interstitial onADReceive");
        // Every callback here that reads adPlacement.slotConfig assumes it is non-null; a null
        // slotConfig throws NullPointerException.
        if (adPlacement.slotConfig.fullScreen) {
            if (viewModel.gdtAd != null) viewModel.gdtAd.showFullScreenAD(activity);
        } else {
            UnifiedInterstitialAD gdtAd = viewModel.gdtAd;
            if (gdtAd != null) gdtAd.show(activity);
        }
        // SUCCESS is reported after the show call, even when gdtAd is null and nothing was shown.
        viewModel.loadAd(AdType.INTERSTITIAL, AdEvent.SUCCESS, 0, null, adPlacement.slotConfig.slotId, viewModel.requestId, AdNetwork.GDT);
    }

    @Override
    public void onVideoCached() {
        Log.d("ads", "ad gdt interstitial onVideoCached");
    }

    @Override
    public void onNoAD(AdError error) {
        Log.d("ads", "ad gdt interstitial onNoAD error: " + (error != null ? error.getErrorCode() : null) + " " + (error != null ? error.getErrorMsg() : null));
        // With a null error, the FAIL event carries code 0 and no message.
        int errorCode = error != null ? error.getErrorCode() : 0;
        String errorMsg = error != null ? error.getErrorMsg() : null;
        String slotId = adPlacement.slotConfig.slotId;
        // Checking and then setting the flag stops a second failure, from here or from
        // onRenderFail, from sending another FAIL event.
        if (!viewModel.failReported) {
            viewModel.failReported = true;
            viewModel.loadAd(AdType.INTERSTITIAL, AdEvent.FAIL, errorCode, errorMsg, slotId, viewModel.requestId, AdNetwork.GDT);
        }
        // The reload runs on every no-ad callback while autoReload is on, whether or not this
        // failure was the one reported.
        if (viewModel.autoReload) {
            viewModel.reload(activity, adPlacement, adPlacement.slotConfig.reloadDelay);
        }
    }

    @Override
    public void onADOpened() {
        Log.d("ads", "ad gdt interstitial onADOpened");

    }

    @Override
    public void onADExposure() {
        Log.d("ads", "ad gdt interstitial onADExposure");
        String slotId = adPlacement.slotConfig.slotId;
        viewModel.loadAd(AdType.INTERSTITIAL, AdEvent.SHOW, 0, null, slotId, viewModel.requestId, AdNetwork.GDT);
        LiteAbstractAD ad = viewModel.gdtAd;
        // A null ad gives the string "null", because String.valueOf receives a null Integer; an
        // eCPM of 350 gives "350".
        String ecpm = String.valueOf(ad != null ? Integer.valueOf(ad.getECPM()) : null);
        Object adRequestId = null;
        LiteAbstractAD shownAd = viewModel.gdtAd;
        if (shownAd != null) {
            // The SDK request id is read from the ad's extra-info map under the key request_id. If
            // the ad, the map or the entry is missing, the string "null" is passed on.
            Map extraInfo = shownAd.getExtraInfo();
            if (extraInfo != null) {
                adRequestId = extraInfo.get("request_id");
            }
        }
        // Two request ids go out: the SDK's own, as a string, and the view model's requestId.
        viewModel.loadGdtAd(slotId, ecpm, String.valueOf(adRequestId),
                "interstitial", viewModel.requestId);
    }

    @Override
    public void onADClicked() {
        Log.d("ads", "ad gdt interstitial onADClicked");
        viewModel.loadAd(AdType.INTERSTITIAL, AdEvent.CLICK, 0, null, adPlacement.slotConfig.slotId, viewModel.requestId, AdNetwork.GDT);
    }

    @Override
    public void onADLeftApplication() {
        Log.d("ads", "ad gdt interstitial onADLeftApplication");

    }

    @Override
    public void onADClosed() {
        Log.d("ads", "ad gdt interstitial onADClosed");
        viewModel.loadAd(AdType.INTERSTITIAL, AdEvent.CLOSE, 0, null, adPlacement.slotConfig.slotId, viewModel.requestId, AdNetwork.GDT);
        // Closing schedules a reload with the slot's reloadDelay only when autoReload is on.
        if (viewModel.autoReload) {
            viewModel.reload(activity, adPlacement, adPlacement.slotConfig.reloadDelay);
        }
    }

    @Override
    public void onRenderSuccess() {
        Log.d("ads", "ad gdt interstitial onRenderSuccess");
    }

    @Override
    public void onRenderFail() {
        Log.d("ads", "ad gdt interstitial onRenderFail");
        String slotId = adPlacement.slotConfig.slotId;
        if (!viewModel.failReported) {
            viewModel.failReported = true;
            // This callback has no error object, so the event uses code 0 and the message
            // onRenderFail. Unlike onNoAD, it schedules no reload.
            viewModel.loadAd(AdType.INTERSTITIAL, AdEvent.FAIL, 0, "onRenderFail", slotId, viewModel.requestId, AdNetwork.GDT);
        }
    }
}
