package app.ads

import tracking.AdEvent
import tracking.AdNetwork
import tracking.AdType
import app.request.AdReportRequest
import com.belvinex.shared.viewmodel.AdViewModel

/**
 * Sends one ad event report through csjAdNetwork. Enum arguments travel as their value, and the
 * outcome is logged by the kind 0 collector.
 */
suspend fun reportAdCoroutine(
    viewModel: AdViewModel,
    adType: AdType,
    event: AdEvent,
    code: Int,
    message: String?,
    codeId: String?,
    reqId: String?,
    network: AdNetwork,
) {
    viewModel.csjAdNetwork?.asFlow(
        AdReportRequest(
            adType.value,
            event.value,
            code,
            message,
            codeId,
            reqId,
            network.value
        )
    )?.collect(AdReportCollector.reporter)
}
