package app.ads

import app.entity.EcpmReportRequest
import com.belvinex.shared.viewmodel.AdViewModel

/**
 * Every field is passed unchanged, in this order, into EcpmReportRequest. reqBiddingType is the only
 * Int, and the other prices stay strings. The outcome is logged by the kind 1 collector.
 */
suspend fun ecpmReportCoroutine(
    viewModel: AdViewModel,
    sdkName: String?,
    customSdkName: String?,
    slotId: String?,
    levelTag: String?,
    ecpm: String?,
    reqBiddingType: Int,
    errorMsg: String?,
    requestId: String?,
    ritType: String?,
    segmentId: String?,
    channel: String?,
    subChannel: String?,
    abTestId: String?,
    scenarioId: String?,
    customData: Map<String, String>?,
    tag: String?,
) {
    viewModel.gdtAdNetwork?.asFlow(
        EcpmReportRequest(
            sdkName,
            customSdkName,
            slotId,
            levelTag,
            ecpm,
            reqBiddingType,
            errorMsg,
            requestId,
            ritType,
            segmentId,
            channel,
            subChannel,
            abTestId,
            scenarioId,
            customData,
            tag
        )
    )?.collect(AdReportCollector.ecpmReporter)
}
