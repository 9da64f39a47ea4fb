/*
 * Runs one ad loader's load call from an executor and picks the loader type by kind: 0 feed, 1
 * native, 2 splash, 3 reward, 4 banner, 5 interstitial, 6 NativeAdLoadRequest, 7 draw, and any
 * other value NativeAdRegistry. After each load it passes a context and this class's name to
 * recordCaller, on ThreadHelper for kinds 0 to 5 and on AdExecutor for the rest. The target must
 * match its kind's type, or the cast throws ClassCastException.
 */
package ks.mediation;

import android.content.Context;

import app.ads.tencent.AdExecutor;
import app.ads.tencent.NativeAdLoadRequest;
import app.ads.tencent.NativeAdRegistry;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import draw.DrawLoader;


public final class LoaderDispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Context context;
    public final MediationAdSlotValueSet slot;


    public LoaderDispatchTask(Object target, Context context, MediationAdSlotValueSet slot, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.slot = slot;
    }

    /**
     * Differs from the other constructor only in parameter order, so call sites holding either
     * order build the same task.
     */
    public LoaderDispatchTask(Object target, MediationAdSlotValueSet slot, Context context, int kind) {
        this.kind = kind;
        this.target = target;
        this.slot = slot;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FeedLoader feedLoader = (FeedLoader) target;

                // Feed, native and draw loaders receive the application context, not the context
                // passed in, so context must be non-null here.
                feedLoader.load(context.getApplicationContext(), slot);

                ThreadHelper.recordCaller(context.getApplicationContext(), LoaderDispatchTask.class.getName());
                break;

            case 1:
                NativeAdLoader nativeLoader = (NativeAdLoader) target;

                nativeLoader.load(context.getApplicationContext(), slot);

                ThreadHelper.recordCaller(context.getApplicationContext(), LoaderDispatchTask.class.getName());
                break;


            case 2:
                SplashLoader splashLoader = (SplashLoader) target;

                // Splash and reward loaders take only the slot, and their recordCaller gets the
                // original context, unlike banner and interstitial, which pass the application
                // context.
                splashLoader.load(slot);

                ThreadHelper.recordCaller(context, LoaderDispatchTask.class.getName());
                break;


            case 3:
                RewardLoader rewardLoader = (RewardLoader) target;

                rewardLoader.load(slot);

                ThreadHelper.recordCaller(context, LoaderDispatchTask.class.getName());
                break;


            case 4:
                BannerLoader bannerLoader = (BannerLoader) target;

                bannerLoader.load(slot);

                ThreadHelper.recordCaller(context.getApplicationContext(), LoaderDispatchTask.class.getName());
                break;


            case 5:
                InterstitialLoader interstitialLoader = (InterstitialLoader) target;

                interstitialLoader.load(slot);

                ThreadHelper.recordCaller(context.getApplicationContext(), LoaderDispatchTask.class.getName());
                break;


            case 6:
                NativeAdLoadRequest nativeTempLoader = (NativeAdLoadRequest) target;

                // NativeAdLoadRequest takes the slot before the context, while NativeAdRegistry in
                // the default branch takes the context first; both get the context as given.
                nativeTempLoader.load(slot, context);

                AdExecutor.recordCaller(context, LoaderDispatchTask.class.getName());
                break;


            case 7:
                DrawLoader drawLoader = (DrawLoader) target;

                drawLoader.load(context.getApplicationContext(), slot);

                AdExecutor.recordCaller(context.getApplicationContext(), LoaderDispatchTask.class.getName());
                break;


            // Any kind outside 0 to 7 lands here, so a wrong kind becomes a cast failure instead
            // of being ignored.
            default:
                NativeAdRegistry registryAds = (NativeAdRegistry) target;

                registryAds.load(context, slot);

                AdExecutor.recordCaller(context, LoaderDispatchTask.class.getName());
                break;
        }
    }
}
