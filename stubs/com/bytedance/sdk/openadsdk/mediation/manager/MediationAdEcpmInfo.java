package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Map;

/** Stand-in for the CSJ mediation SDK's MediationAdEcpmInfo: the eCPM details of one shown ad, as given to its constructor. */
public class MediationAdEcpmInfo {
    private final String sdkName, customSdkName, slotId, levelTag, ecpm, errorMsg, requestId, ritType, segmentId, channel, subChannel, abTestId, scenarioId;
    private final int reqBiddingType;
    private final Map<String, String> customData;

    public MediationAdEcpmInfo(String sdkName, String customSdkName, String slotId, String levelTag, String ecpm, int reqBiddingType,
            String errorMsg, String requestId, String ritType, String segmentId, String channel, String subChannel, String abTestId,
            String scenarioId, Map<String, String> customData) {
        this.sdkName = sdkName;
        this.customSdkName = customSdkName;
        this.slotId = slotId;
        this.levelTag = levelTag;
        this.ecpm = ecpm;
        this.reqBiddingType = reqBiddingType;
        this.errorMsg = errorMsg;
        this.requestId = requestId;
        this.ritType = ritType;
        this.segmentId = segmentId;
        this.channel = channel;
        this.subChannel = subChannel;
        this.abTestId = abTestId;
        this.scenarioId = scenarioId;
        this.customData = customData;
    }

    public String getSdkName() { return sdkName; }
    public String getCustomSdkName() { return customSdkName; }
    public String getSlotId() { return slotId; }
    public String getLevelTag() { return levelTag; }
    public String getEcpm() { return ecpm; }
    public int getReqBiddingType() { return reqBiddingType; }
    public String getErrorMsg() { return errorMsg; }
    public String getRequestId() { return requestId; }
    public String getRitType() { return ritType; }
    public String getSegmentId() { return segmentId; }
    public String getChannel() { return channel; }
    public String getSubChannel() { return subChannel; }
    public String getAbTestId() { return abTestId; }
    public String getScenarioId() { return scenarioId; }
    public Map<String, String> getCustomData() { return customData; }
}
