/*
 * Adapts Kuaishou render callbacks for a KsFeedMediationAd to its notifyRenderSuccess and
 * notifyRenderFail, passing the SDK error code and message through unchanged.
 */
package ks.mediation;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedRenderListener implements KsFeedAd.AdRenderListener {

    public final KsFeedMediationAd ad;

    public FeedRenderListener(KsFeedMediationAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        // The rendered view is not inspected; the same fixed pair of values is reported on each
        // success.
        ad.notifyRenderSuccess(-1.0F, -2.0F);
    }

    @Override
    public final void onAdRenderFailed(int code, String msg) {
        ad.notifyRenderFail(null, code, msg);
    }

}
