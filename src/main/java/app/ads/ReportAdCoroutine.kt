package app.ads

import app.model.AdEvent
import app.model.AdNetwork
import app.model.AdType
import app.request.AdReportRequest
import com.belvinex.shared.viewmodel.AdViewModel

/**
 * Sends one ad event report through csjAdNetwork2. Enum arguments travel as their value, and the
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
    viewModel.csjAdNetwork2.asFlow(
        AdReportRequest(
            adType.value,
            event.value,
            code,
            message,
            codeId,
            reqId,
            network.value
        )
    ).collect(AdReportCollector.reporter)
}
