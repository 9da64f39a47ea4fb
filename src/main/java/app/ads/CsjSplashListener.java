/*
 * Handles CSJ splash load and render callbacks for the launcher screen. A load failure or a render
 * failure is reported, and control then passes to a GDT splash load with the same placement and
 * container, so GDT acts as the fallback network. On render success, the ad is stored on the
 * SplashAdViewModel, given a SplashAdCallback, and its view is published for display. If there is
 * no ad or no view, the splash is marked finished instead.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lvxingetch.luyj.activities.LauncherActivity;
import com.belvinex.shared.viewmodel.SplashAdViewModel;

import config.AdConfig;
import tracking.AdEvent;
import tracking.AdType;

public final class CsjSplashListener implements TTAdNative.CSJSplashAdListener {
    public final SplashAdViewModel viewModel;
    public final Context context;
    public final AdConfig adPlacement;
    public final ViewGroup container;

    public CsjSplashListener(
            SplashAdViewModel viewModel,
            LauncherActivity context,
            AdConfig adPlacement,
            FrameLayout container) {
        this.viewModel = viewModel;
        this.context = context;
        this.adPlacement = adPlacement;
        this.container = container;
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
        // Nothing is published on load success; the view is only handed out from
        // onSplashRenderSuccess.
        Log.d("ads", "ad csj splash onSplashLoadSuccess");
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        // A null error is logged as "null null" rather than throwing, and it is still passed on to
        // reportCsjSplashFail.
        Log.d("ads", "ad csj splash onSplashLoadFail：" + (error != null ? error.getCode() : null) + " " + (error != null ? error.getMsg() : null));
        viewModel.reportCsjSplashFail(error);
        viewModel.loadGdtSplash(context, adPlacement, container);
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        Log.d("ads", "ad csj splash onSplashRenderFail：" + (error != null ? error.getCode() : null) + " " + (error != null ? error.getMsg() : null));
        viewModel.reportCsjSplashFail(error);
        viewModel.loadGdtSplash(context, adPlacement, container);
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        Log.d("ads", "ad csj splash onSplashRenderSuccess");
        // The ad is stored before the null check, so a null ad also overwrites any earlier CSJ
        // splash ad held by the view model.
        viewModel.csjSplashAd = ad;
        if (ad == null) {
            viewModel.markFinished();
        } else {
            ad.setSplashAdListener(new SplashAdCallback(viewModel));
            CSJSplashAd csjSplashAd = viewModel.csjSplashAd;
            View view = csjSplashAd != null ? csjSplashAd.getSplashView() : null;
            if (view != null) {
                // The view is set on splashAdFlow directly and posted to mutableSplashAd, so
                // observers of either holder receive it.
                viewModel.splashAdFlow.setValue(view);
                viewModel.mutableSplashAd.postValue(view);
            } else {
                viewModel.markFinished();
            }
        }
        // SUCCESS is reported on every render-success callback, including the two cases above that
        // end with markFinished.
        viewModel.loadAd(AdType.SPLASH, AdEvent.SUCCESS, 0, null, viewModel.slotId, viewModel.requestId, viewModel.adNetwork);
    }
}
