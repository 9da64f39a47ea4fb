package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/** Stand-in for the Kuaishou SDK's load manager: a numeric position id gets adNum feed/native ads or one splash, reward video, banner or interstitial ad, anything else an error. */
public final class KsLoadManager {
    private static int requests;
    private final Context context;

    KsLoadManager(Context context) { this.context = context; }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface AdListener<T> {
        void onError(int code, String msg);

        void onAdLoad(T ad);
    }

    /**
     * In this stub every load answers its listener before it returns, while the Kuaishou SDK
     * fetches ads over the network and answers later.
     */
    public void loadSplashScreenAd(KsScene scene, AdListener<KsSplashScreenAd> listener) {
        if (valid(scene, listener::onError)) listener.onAdLoad(new KsSplashScreenAd());
    }

    public void loadRewardVideoAd(KsScene scene, AdListener<KsRewardVideoAd> listener) {
        if (valid(scene, listener::onError)) listener.onAdLoad(new KsRewardVideoAd());
    }

    public void loadBannerAd(KsScene scene, AdListener<KsBannerAd> listener) {
        if (valid(scene, listener::onError)) listener.onAdLoad(new KsBannerAd());
    }

    public void loadInterstitialAd(KsScene scene, AdListener<KsInterstitialAd> listener) {
        if (valid(scene, listener::onError)) listener.onAdLoad(new KsInterstitialAd());
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (!valid(scene, listener::onError)) return;
        List<KsFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) ads.add(new KsFeedAd(context, scene, llsid(scene, i)));
        listener.onFeedAdLoad(ads);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (!valid(scene, listener::onError)) return;
        List<KsNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) ads.add(new KsNativeAd(scene, llsid(scene, i)));
        listener.onNativeAdLoad(ads);
    }

    private static boolean valid(KsScene scene, BiConsumer<Integer, String> error) {
        boolean ok = !TextUtils.isEmpty(scene.posId) && TextUtils.isDigitsOnly(scene.posId);
        if (!ok) error.accept(40003, "invalid posId " + scene.posId);
        return ok;
    }

    private static String llsid(KsScene scene, int index) {
        return scene.posId + "-" + (index == 0 ? ++requests : requests) + "-" + index;
    }
}
