/*
 * Serializable ad event report; type, event, code and network are required, the rest may be null.
 */
package app.request

import kotlinx.serialization.Serializable

@Serializable
class AdReportRequest(
    val type: String,
    val event: String,
    val code: Int,
    val message: String?,
    val codeId: String?,
    val reqId: String?,
    val network: String,
)
