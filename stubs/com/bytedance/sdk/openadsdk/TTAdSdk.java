package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ ad SDK's entry point: hands out its one ad manager. */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
