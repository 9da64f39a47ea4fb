/*
 * Forwards KsNativeAd click and impression callbacks to a Bridge as call codes 1009 and 1008, with
 * no value set and a Void result type.
 */
package ks.mediation;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.kwad.sdk.api.KsNativeAd;

public final class NativeInteractionListener implements KsNativeAd.AdInteractionListener {
    public final Bridge gmAd;

    public NativeInteractionListener(Bridge gmAd) {
        this.gmAd = gmAd;
    }

    @Override
    public final void onAdClicked() {
        gmAd.call(1009, null, Void.class);
    }

    @Override
    public final void onAdShow() {
        gmAd.call(1008, null, Void.class);
    }
}
