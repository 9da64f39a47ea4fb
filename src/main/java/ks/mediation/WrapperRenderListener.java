/*
 * Turns Kuaishou render callbacks for a KsFeedAdWrapper into the load outcome on its loader's
 * adLoader. A successful render reports the wrapper as loaded, with its mGMAd as the bridge, and a
 * failed render reports the SDK code and message as a load failure.
 */
package ks.mediation;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class WrapperRenderListener implements KsFeedAd.AdRenderListener {

    public final KsFeedAdWrapper ad;

    public WrapperRenderListener(KsFeedAdWrapper ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdRenderSuccess(View feedView) {
        this.ad.loader.adLoader.notifyAdSuccess(this.ad, this.ad.mGMAd);
    }

    @Override
    public final void onAdRenderFailed(int code, String msg) {
        this.ad.loader.adLoader.notifyAdFailed(code, msg);
    }

}
