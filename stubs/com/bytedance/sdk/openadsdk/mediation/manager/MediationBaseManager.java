package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the CSJ mediation SDK's ad manager: once its ad is shown, the show's eCPM info (ecpm as set, "0" if not). */
public class MediationBaseManager {
    public String ecpm = "0";
    public boolean shown;
    private final String codeId;
    private final String ritType;

    public MediationBaseManager(String codeId, String ritType) {
        this.codeId = codeId;
        this.ritType = ritType;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return shown ? new MediationAdEcpmInfo("csj", null, codeId, null, ecpm, 0, null, null, ritType, null, null, null, null, null, null) : null;
    }
}
