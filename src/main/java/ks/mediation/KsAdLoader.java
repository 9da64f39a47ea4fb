/*
 * Base for loaders that request a single ad. load turns a mediation slot into a one-ad scene,
 * subclasses choose the request type, and the callbacks store the ad and report success or failure
 * to adLoader. The loader is itself the Bridge handed over on success, and it answers every call
 * through MediationValueUtil.checkClassType.
 */
package ks.mediation;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

public abstract class KsAdLoader<T> implements Bridge, KsLoadManager.AdListener<T> {
    public final MediationAdLoaderImpl adLoader;
    public final Context context;
    /**
     * Null until onAdLoad runs. After that it holds the most recently loaded ad.
     */
    public T ad;

    KsAdLoader(MediationAdLoaderImpl adLoader, Context context) {
        this.adLoader = adLoader;
        this.context = context;
    }

    public final void load(MediationAdSlotValueSet slot) {
        // Always requests one ad, whatever slot.adCount says.
        load(KsAdSDK.getLoadManager(context), new KsScene(slot.adnId, 1, slot.width, slot.height));
    }

    abstract void load(KsLoadManager manager, KsScene scene);

    @Override
    public final void onAdLoad(T ad) {
        this.ad = ad;
        // ad is set first, so it is already in place when adLoader receives this loader as the
        // loaded ad.
        adLoader.notifyAdSuccess(this, adLoader);
    }

    @Override
    public final void onError(int code, String msg) {
        adLoader.notifyAdFailed(code, msg);
    }

    @Override
    public final Object call(int code, ValueSet values, Class cls) {
        return MediationValueUtil.checkClassType(cls);
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
