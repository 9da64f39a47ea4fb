/*
 * Reads from a KsFeedAdWrapper so the read can run on the executor: kind 0 builds the feed view
 * and any other kind returns the wrapper's llsid.
 */
package ks.mediation;

import android.content.Context;

import com.kwad.sdk.api.KsFeedAd;

import java.util.concurrent.Callable;

public final class WrapperViewCallable implements Callable<Object> {

    public final int kind;
    public final KsFeedAdWrapper ad;

    public WrapperViewCallable(KsFeedAdWrapper ad, int kind) {
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public final Object call() {
        KsFeedAdWrapper wrapper = this.ad;
        switch (this.kind) {
            case 0: {
                KsFeedAd feedAd = wrapper.feedAd;
                if (feedAd == null) {
                    return null;
                } else {
                    // The context comes from the loader's weak reference, so a collected context
                    // gives null instead of a view, as does a missing feed ad.
                    Context context = (Context) wrapper.loader.contextRef.get();
                    if (context == null) {
                        return null;
                    } else {
                        return feedAd.getFeedView(context);
                    }
                }
            }

            default: {
                return ad.getLlsid();
            }
        }
    }

}
