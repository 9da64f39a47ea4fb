/*
 * Banner variant of KsAdLoader. The shared load builds the scene, this class issues the banner
 * request, and KsAdLoader receives the result as the listener.
 */
package ks.mediation;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

public final class BannerLoader extends KsAdLoader<KsBannerAd> {
    public BannerLoader(MediationAdLoaderImpl adLoader, Context context) {
        super(adLoader, context);
    }

    @Override
    final void load(KsLoadManager manager, KsScene scene) {
        manager.loadBannerAd(scene, this);
    }
}
