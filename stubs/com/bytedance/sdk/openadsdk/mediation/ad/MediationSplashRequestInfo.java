package com.bytedance.sdk.openadsdk.mediation.ad;

/** Stand-in for the CSJ mediation SDK's MediationSplashRequestInfo: the fallback network's splash ids. */
public class MediationSplashRequestInfo {
    public MediationSplashRequestInfo(String adnName, String adnId, String userId, String appKey) {
    }
}
