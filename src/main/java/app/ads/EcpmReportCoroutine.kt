package app.ads

import app.entity.EcpmReportRequest
import com.belvinex.shared.viewmodel.AdViewModel

/**
 * Every field is passed unchanged, in this order, into EcpmReportRequest. originPrice is the only
 * Int, and the other prices stay strings. The outcome is logged by the kind 1 collector.
 */
suspend fun ecpmReportCoroutine(
    viewModel: AdViewModel,
    appId: String,
    bidId: String,
    tmpl: String,
    angleType: String,
    scriptDuration: String,
    originPrice: Int,
    basePrice: String,
    dimLgZone: String,
    videoDuration: String,
    scriptId: String,
    winPrice: String,
    ecpm: String,
    hdDetailPageUrl: String,
    reqId: String,
    reportInfo: Map<String, String>,
    bidSource: String,
) {
    viewModel.gdtAdNetwork.asFlow(
        EcpmReportRequest(
            appId,
            bidId,
            tmpl,
            angleType,
            scriptDuration,
            originPrice,
            basePrice,
            dimLgZone,
            videoDuration,
            scriptId,
            winPrice,
            ecpm,
            hdDetailPageUrl,
            reqId,
            reportInfo,
            bidSource
        )
    ).collect(AdReportCollector.ecpmReporter)
}
