package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Stand-in for the Kuaishou SDK's native ad: loopback material URLs, video of the requested size, clicks on registered views. */
public class KsNativeAd {
    public final List<Integer> videoEvents = new ArrayList<>();
    private final KsScene scene;
    private final Map<String, Object> extra;
    private VideoPlayListener playListener;

    KsNativeAd(KsScene scene, String llsid) {
        this.scene = scene;
        this.extra = Collections.singletonMap("llsid", llsid);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();
    }

    /**
     * This stub ignores type, while the Kuaishou SDK gives a logo URL for each logo type.
     */
    public String getAdSourceLogoUrl(int type) { return "http://127.0.0.1/ks/" + scene.posId + "/logo.png"; }

    public String getVideoUrl() { return "http://127.0.0.1/ks/" + extra.get("llsid") + ".mp4"; }

    public int getVideoWidth() { return scene.width; }

    public int getVideoHeight() { return scene.height; }

    public Map<String, Object> getMediaExtraInfo() { return extra; }

    public void setVideoPlayListener(VideoPlayListener listener) { playListener = listener; }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View v : clickViews) v.setOnClickListener(c -> listener.onAdClicked());
        if (container.isAttachedToWindow()) listener.onAdShow();
    }

    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        View video = new View(context);
        video.setTag(config);
        if (playListener != null) playListener.onVideoPlayStart();
        return video;
    }

    public void reportAdVideoPlayEvent(int event) { videoEvents.add(event); }
}
