/*
 * Mediation-side wrapper around one Kuaishou native ad that answers bridge call codes for binding
 * views, video size, video URL, custom video objects, release and llsid. When useBidding is set
 * and client bidding is active, binding is posted to ThreadHelper as a RegisterViewTask, and reads
 * are submitted as VideoInfoCallable and awaited for at most 500 ms, with a default returned on
 * failure. bindAdView registers click views with the SDK, fills the logo slot and places the SDK
 * video view unless custom video with a URL is used.
 */
package ks.mediation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class KsNativeMediationAd extends MediationNativeAd {
    /**
     * Set to null by code 8109, so reads here check it for null first, and code 8120 reports true
     * once it is null.
     */
    public KsNativeAd ksAd;
    /**
     * Read here only for its mute setting when the SDK video view is created.
     */
    public MediationAdSlotValueSet slot;
    public boolean useBidding;
    /**
     * Passed to the SDK when the container and click views are registered.
     */
    public NativeInteractionListener interactionListener;
    public NativeVideoPlayListener playListener;
    public LogoLoader logoLoader;

    @Override
    public final Object call(int i, ValueSet valueSet, Class cls) {
        boolean client2client = useBidding;



		// bindView Start
        if (i == 8159) {
            // Keys 20033, 8067, 8068, 8069 and 8071 pick the activity, container, click views,
            // creative views and view binder bridge out of the incoming value set, so valueSet
            // must not be null for this code.
            Activity activity = valueSet.objectValue(20033, Activity.class);
            ViewGroup container = valueSet.objectValue(8067, ViewGroup.class);
            List clickViews = valueSet.objectValue(8068, List.class);
            List creativeViews = valueSet.objectValue(8069, List.class);
            Bridge nativeViewBinder = valueSet.objectValue(8071, Bridge.class);

            // On the bidding path the bridge is turned into a view binder inside the task, on the
            // executor thread, not here.
            if (client2client && isClientBidding()) {
                ThreadHelper.execute(new RegisterViewTask(this, activity, container, clickViews, creativeViews, nativeViewBinder, 0));
            } else {
                MediationViewBinder binder = ViewBinderHelper.toViewBinder(nativeViewBinder);
                bindAdView(activity, container, clickViews, creativeViews, binder);
            }
        }
		// bindView End



		// getVideoWidth Start
        else if(i == 8161) {
            int width = 0;

            if (client2client && isClientBidding()) {
                // Kind 0 asks VideoInfoCallable for the width; a null result, a timeout or an
                // exception leaves the width at 0, the same as having no ad.
                Future futures = ThreadHelper.submit(new VideoInfoCallable(this, 0));
                try {
                    Integer result = (Integer) futures.get(500L, TimeUnit.MILLISECONDS);
                    if(result != null) {
                        width = result;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if(ksAd != null) {
                    width = ksAd.getVideoWidth();
                }
            }

            return width;
        }
		// getVideoWidth End



		// getVideoHeight Start
        else if(i == 8162) {
            int height = 0;

            if (client2client && isClientBidding()) {
                // Kind 1 yields the height; on any failure the value stays 0.
                Future futures = ThreadHelper.submit(new VideoInfoCallable(this, 1));
                try {
                    Integer result = (Integer) futures.get(500L, TimeUnit.MILLISECONDS);
                    if(result != null) {
                        height = result;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if(ksAd != null) {
                    height = ksAd.getVideoHeight();
                }
            }

            return height;
        }
		// getVideoHeight End



		// getVideo Start
        else if(i == 8163) {
            // "" is returned when custom video is off, when there is no ad, or when the bidding
            // path times out or fails.
            String videoUrl = "";

            // VideoInfoCallable kind 2 checks isUseCustomVideo itself, so both paths apply the
            // same rule.
            if (client2client && isClientBidding()) {
                Future futures = ThreadHelper.submit(new VideoInfoCallable(this, 2));
                try {
                    videoUrl = (String) futures.get(500L, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if(isUseCustomVideo() && ksAd != null) {
                    videoUrl = ksAd.getVideoUrl();
                }
            }

            // A null URL from the SDK means no video, like the "" default.
            return videoUrl != null ? videoUrl : "";
        }


        else if(i == 8164) {
            // Code 8164 gives a VideoEventBridge only when custom video is used, and null
            // otherwise.
            if(!isUseCustomVideo()) {
                return null;
            }

            return new VideoEventBridge(this, 11);
        }


        else if(i == 8320) {
            // Code 8320 hands out the SDK ad in a NativeAdHolder only for custom video; otherwise
            // control goes on to the final checkClassType(cls).
            if(isUseCustomVideo() && ksAd != null) {
                NativeAdHolder holder = new NativeAdHolder();
                holder.ad = ksAd;
                return holder;
            }
        }


        else if(i == 8109) {
            // Release detaches the video play listener from the SDK ad before dropping the
            // reference; later calls then see a null ad.
            if(ksAd != null) {
                ksAd.setVideoPlayListener(null);
                ksAd = null;
            }
        }



        else if(i == 8120) {
            if(ksAd == null) {
                return true;
            } else {
                return false;
            }
        }


		// llsid Start
        else if(i == 8147) {
            String llsid = null;

            // Kind 3 reaches VideoInfoCallable's default branch, which returns getLlsid(); on a
            // timeout or any Throwable the result is null.
            if (client2client && isClientBidding()) {
                Future futures = ThreadHelper.submit(new VideoInfoCallable(this, 3));
                try {
                    llsid = (String) futures.get(500L, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                llsid = getLlsid();
            }

            return llsid;
        }
		// llsid End



        return MediationValueUtil.checkClassType(cls);
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    public KsNativeMediationAd(MediationAdLoaderImpl mediationAdLoader, Bridge bridge) {
        super(mediationAdLoader, bridge);
    }

    /**
     * Requires binder and slot to be non-null whenever the container is a FrameLayout and the ad
     * is present, because their fields are read without checks.
     */
    public final void bindAdView(Activity activity, ViewGroup container, List list1, List list2, MediationViewBinder binder) {
        // The creative views are appended to the caller's click list, which changes that list, so
        // both kinds are registered as clickable; if either list is null, list1 is used as given.
        if (list1 != null && list2 != null) {
            list1.addAll(list2);
        }

        // Only a FrameLayout container is handled; any other ViewGroup, or null, makes the whole
        // method do nothing.
        if(container instanceof FrameLayout) {
            if(ksAd != null) {
                ksAd.registerViewForInteraction(container, list1, interactionListener);
            }

            // The logo is filled only when the SDK has a logo URL. A ViewGroup slot is cleared and
            // gets a new ImageView that fills it, an ImageView slot loads the image directly, and
            // any other view type is only made visible.
            if (ksAd != null && ksAd.getAdSourceLogoUrl(1) != null) {
                View logoView = container.findViewById(binder.logoLayoutId);
                if (logoView != null) {
                    logoView.setVisibility(View.VISIBLE);

                    if (logoView instanceof ViewGroup) {
                        ViewGroup logoContainer = (ViewGroup) logoView;
                        logoContainer.removeAllViews();
                        ImageView logoImage = new ImageView(activity);

                        new ImageLoadTask(logoImage).execute(ksAd.getAdSourceLogoUrl(1));

                        logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        logoContainer.addView(logoImage, -1, -1);
                    } else if (logoView instanceof ImageView) {
                        ImageView logoImage = (ImageView) logoView;
                        new ImageLoadTask(logoImage).execute(ksAd.getAdSourceLogoUrl(1));
                        logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                }
            }

            // With custom video and a non-empty URL, the method stops here and the SDK video view
            // is not placed.
            if(isUseCustomVideo() && ksAd != null && !TextUtils.isEmpty(ksAd.getVideoUrl())) {
                return;
            }

            // The cast needs the media view id to point at a FrameLayout, or a ClassCastException
            // is thrown.
            FrameLayout mediaViewContainer = (FrameLayout) container.findViewById(binder.mediaViewId);
            if (ksAd != null && mediaViewContainer != null) {
                KSAdVideoPlayConfigImpl playConfig = new KSAdVideoPlayConfigImpl();
                // Sound is on exactly when the slot is not muted.
                playConfig.setVideoSoundEnable(!slot.isMuted());
                View videoView = ksAd.getVideoView(activity, playConfig);
                if(videoView == null) {
                    return;
                }
                // The video view is detached from any earlier parent before being added, since
                // Android refuses to add a view that already has a parent; the container's old
                // children are cleared first.
                removeSelfFromParent(videoView);
                mediaViewContainer.removeAllViews();
                mediaViewContainer.addView(videoView, -1, -1);
            }
        }
    }

    /**
     * Reads "llsid" from the native ad's media extra info and returns its string form; no ad, no
     * key or any exception gives null.
     */
    public final String getLlsid() {
        try {
            if (ksAd != null) {
                Object object = ksAd.getMediaExtraInfo().get("llsid");
                if (object != null) {
                    return object.toString();
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
