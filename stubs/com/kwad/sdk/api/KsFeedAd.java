package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the Kuaishou SDK's feed ad: renders a plain view (fails for a slot without a size); its click, its close child and its attach report click, dislike and show. */
public class KsFeedAd {
    private final Context context;
    private final KsScene scene;
    private final Map<String, Object> extra;
    private AdInteractionListener listener;
    private View view;

    KsFeedAd(Context context, KsScene scene, String llsid) {
        this.context = context;
        this.scene = scene;
        this.extra = Collections.singletonMap("llsid", llsid);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface AdRenderListener {
        void onAdRenderSuccess(View view);

        void onAdRenderFailed(int code, String msg);
    }

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public void render(AdRenderListener renderListener) {
        if (scene.width <= 0 || scene.height <= 0) renderListener.onAdRenderFailed(40004, "invalid ad size " + scene.width + "x" + scene.height);
        else renderListener.onAdRenderSuccess(getFeedView(context));
    }

    public View getFeedView(Context context) {
        if (view == null) {
            FrameLayout feed = new FrameLayout(context);
            View close = new View(context);
            feed.addView(close, 48, 48);
            feed.setOnClickListener(v -> event(0));
            close.setOnClickListener(v -> event(1));
            feed.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) { event(2); }

                public void onViewDetachedFromWindow(View v) { }
            });
            view = feed;
        }
        return view;
    }

    private void event(int kind) {
        if (listener == null) return;
        if (kind == 0) listener.onAdClicked();
        else if (kind == 1) listener.onDislikeClicked();
        else listener.onAdShow();
    }

    public Map<String, Object> getMediaExtraInfo() { return extra; }
}
