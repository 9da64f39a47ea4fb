/*
 * Receives the result of a Kuaishou feed ad request and turns it into either a failure on the
 * loader's adLoader or a KsFeedAdWrapper that is then rendered. Success is not reported here; it
 * comes later from the render step. Under client bidding the render is handed to ThreadHelper's
 * executor instead of running on the callback thread.
 */
package ks.mediation;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public final class FeedLoadListener implements KsLoadManager.FeedAdListener {

    public final FeedLoader loader;

    public FeedLoadListener(FeedLoader loader) {
        this.loader = loader;
    }


    @Override
    public final void onFeedAdLoad(List<KsFeedAd> ksFeedAdList) {
        FeedLoader ksLoader = this.loader;
        // A null list and an empty list are both reported as failure 80001, since there is no ad
        // to wrap.
        if (ksFeedAdList == null || ksFeedAdList.isEmpty()) {
            ksLoader.adLoader.notifyAdFailed(80001, "load成功，list为空");
            return;
        }

        KsFeedAd feedAd = null;
        // Only the first non-null ad is used and the rest are ignored; if every element is null,
        // neither success nor failure is reported.
        for (KsFeedAd tempFeedAd : ksFeedAdList) {
            if (tempFeedAd != null) {
                feedAd = tempFeedAd;
                break;
            }
        }

        if (feedAd != null) {
            KsFeedAdWrapper wrapper = new KsFeedAdWrapper(ksLoader, feedAd, ksLoader.slotValueSet, ksLoader.bridge);

            // The background path needs both the loader's own clientBidding flag and the
            // adLoader's isClientBidding check to be true.
            if(ksLoader.clientBidding && ksLoader.adLoader.isClientBidding()) {
                ThreadHelper.execute(new FeedRenderTask(wrapper, 4));
            } else {
                wrapper.render();
            }
        }
    }

    @Override
    public final void onError(int code, String msg) {
        loader.adLoader.notifyAdFailed(code, msg);
    }

}
