/*
 * Reads a value from a KsFeedMediationAd so the read can run as a Callable on another thread. Kind
 * 0 builds the feed view and any other kind returns the llsid. KsFeedMediationAd submits it and
 * waits up to 500 ms for the result.
 */
package ks.mediation;

import android.content.Context;

import java.util.concurrent.Callable;

public final class FeedViewCallable implements Callable<Object> {

    public final int kind;
    public final KsFeedMediationAd ad;

    public FeedViewCallable(KsFeedMediationAd ad, int kind) {
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public final Object call() {
        KsFeedMediationAd feedMediationAd = ad;
        switch (kind) {
            case 0:
                if (feedMediationAd.feedAd == null) {
                    return null;
                } else {
                    // The context is held weakly and may already be collected, so null is returned
                    // instead of building a view.
                    Context context = feedMediationAd.contextRef.get();
                    if (context == null) {
                        return null;
                    } else {
                        return feedMediationAd.feedAd.getFeedView(context);
                    }
                }
            default:
                return ad.getLlsid();
        }
    }

}
