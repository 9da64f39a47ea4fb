/*
 * Specializes KsAdLoader for splash ads. Its load override receives a load manager and a scene,
 * then requests a splash screen ad with itself as the listener.
 */
package ks.mediation;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

public final class SplashLoader extends KsAdLoader<KsSplashScreenAd> {
    public SplashLoader(MediationAdLoaderImpl adLoader, Context context) {
        super(adLoader, context);
    }

    @Override
    final void load(KsLoadManager manager, KsScene scene) {
        manager.loadSplashScreenAd(scene, this);
    }
}
