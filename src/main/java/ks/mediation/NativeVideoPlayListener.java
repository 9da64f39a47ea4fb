/*
 * Relays the SDK's video play start callback to the owning KsNativeMediationAd through its
 * notifyVideoStart method.
 */
package ks.mediation;

import com.kwad.sdk.api.KsNativeAd;

public final class NativeVideoPlayListener implements KsNativeAd.VideoPlayListener {
    public final KsNativeMediationAd ad;

    public NativeVideoPlayListener(KsNativeMediationAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onVideoPlayStart() {
        ad.notifyVideoStart();
    }
}
