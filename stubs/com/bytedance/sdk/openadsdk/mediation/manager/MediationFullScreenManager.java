package com.bytedance.sdk.openadsdk.mediation.manager;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the CSJ mediation SDK's full-screen ad manager: destroy takes the ad's view off the screen. */
public final class MediationFullScreenManager extends MediationBaseManager {
    private final View view;

    public MediationFullScreenManager(String codeId, View view) {
        super(codeId, "fullscreen");
        this.view = view;
    }

    public void destroy() {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
