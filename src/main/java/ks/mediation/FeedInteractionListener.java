/*
 * Relays Kuaishou feed ad interaction events to the mediation-side Caller held by a
 * KsFeedAdWrapper. Clicks, shows and dislikes each become a call with its own event code, and the
 * two download tip dialog events are ignored.
 */
package ks.mediation;

import com.bykv.vk.openvk.api.proto.Caller;
import com.kwad.sdk.api.KsFeedAd;

public final class FeedInteractionListener implements KsFeedAd.AdInteractionListener {

    public final KsFeedAdWrapper ad;

    public FeedInteractionListener(KsFeedAdWrapper ad) {
        this.ad = ad;
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
    }

    @Override
    public final void onDownloadTipsDialogShow() {
    }

    @Override
    public final void onAdClicked() {
        // mGMAd is read again on each event rather than cached, and when it is null the event is
        // dropped without any report.
        Caller gmAd = ad.mGMAd;
        if (gmAd != null) {
            gmAd.call(1009, null, Void.class);
        }
    }

    @Override
    public final void onAdShow() {
        Caller gmAd = ad.mGMAd;
        if (gmAd != null) {
            gmAd.call(1008, null, Void.class);
        }
    }

    @Override
    public final void onDislikeClicked() {
        Caller gmAd = ad.mGMAd;
        if (gmAd != null) {
            gmAd.call(1014, null, Void.class);
        }
    }


}
