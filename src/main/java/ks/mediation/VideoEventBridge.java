/*
 * Turns a Bridge call into an SDK video report. Only kind 11 acts: it casts owner to
 * KsNativeMediationAd, which throws ClassCastException for any other type, and passes the call
 * code to reportAdVideoPlayEvent when the ad is set. call always returns null, and values exposes
 * no value set.
 */
package ks.mediation;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;


public final class VideoEventBridge implements Bridge {
    public final int kind;
    public final Object owner;

    public VideoEventBridge(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call(int i, ValueSet valueSet, Class cls) {
        switch (kind) {
            case 11:
                KsNativeMediationAd ad = (KsNativeMediationAd) owner;
                if (ad.ksAd != null) {
                    ad.ksAd.reportAdVideoPlayEvent(i);
                }
        }
        return null;
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
