/*
 * Passes its four constructor arguments unchanged to the mediation SDK's splash request info base
 * class.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

public final class CsjSplashRequestInfo extends MediationSplashRequestInfo {
    public CsjSplashRequestInfo(String adnName, String adnId, String userId, String appKey) {
        super(adnName, adnId, userId, appKey);
    }
}
