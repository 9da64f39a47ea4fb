/*
 * Interstitial variant of KsAdLoader. It only chooses loadInterstitialAd, and the loader itself is
 * the result listener.
 */
package ks.mediation;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

public final class InterstitialLoader extends KsAdLoader<KsInterstitialAd> {
    public InterstitialLoader(MediationAdLoaderImpl adLoader, Context context) {
        super(adLoader, context);
    }

    @Override
    final void load(KsLoadManager manager, KsScene scene) {
        manager.loadInterstitialAd(scene, this);
    }
}
