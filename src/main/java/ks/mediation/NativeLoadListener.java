/*
 * Receives a Kuaishou native ad load result for a FeedLoader and reports it to the loader's
 * adLoader. Unlike the feed path, success is reported at once with a KsNativeAdWrapper, with no
 * render step in between.
 */
package ks.mediation;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public final class NativeLoadListener implements KsLoadManager.NativeAdListener {

    public final FeedLoader loader;

    public NativeLoadListener(FeedLoader loader) {
        this.loader = loader;
    }


    @Override
    public final void onNativeAdLoad(List<KsNativeAd> ksNativeAdList) {
        FeedLoader ksLoader = this.loader;
        // A null list and an empty list are both reported as failure 80001.
        if (ksNativeAdList == null || ksNativeAdList.isEmpty()) {
            ksLoader.adLoader.notifyAdFailed(80001, "load成功，list为空");
            return;
        }

        // kuaishou loop array
        KsNativeAd ksAd = null;
        // Only the first non-null ad is kept; a list of all nulls reports neither success nor
        // failure.
        for (KsNativeAd ad : ksNativeAdList) {
            if (ad != null) {
                ksAd = ad;
                break;
            }
        }

        // loader success
        if (ksAd != null) {
            KsNativeAdWrapper nativeAd = new KsNativeAdWrapper(ksLoader, ksAd, ksLoader.slotValueSet, ksLoader.bridge);

            // The loader's bridge goes both into the wrapper and, as the second argument, into the
            // success report.
            ksLoader.adLoader.notifyAdSuccess(nativeAd, ksLoader.bridge);
        }
    }

    @Override
    public final void onError(int code, String msg) {
        loader.adLoader.notifyAdFailed(code, msg);
    }

}
