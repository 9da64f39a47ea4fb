/*
 * Specializes KsAdLoader for rewarded video. Its load override receives a load manager and a
 * scene, then requests a rewarded video ad with itself as the listener.
 */
package ks.mediation;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

public final class RewardLoader extends KsAdLoader<KsRewardVideoAd> {
    public RewardLoader(MediationAdLoaderImpl adLoader, Context context) {
        super(adLoader, context);
    }

    @Override
    final void load(KsLoadManager manager, KsScene scene) {
        manager.loadRewardVideoAd(scene, this);
    }
}
