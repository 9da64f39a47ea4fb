/*
 * Serializable eCPM report body naming the SDK, slot, request and segment, with ecpm sent as a
 * string; only reqBiddingType cannot be null.
 */
package app.entity

import kotlinx.serialization.Serializable

@Serializable
class EcpmReportRequest(
    val sdkName: String?,
    val customSdkName: String?,
    val slotId: String?,
    val levelTag: String?,
    val ecpm: String?,
    val reqBiddingType: Int,
    val errorMsg: String?,
    val requestId: String?,
    val ritType: String?,
    val segmentId: String?,
    val channel: String?,
    val subChannel: String?,
    val abTestId: String?,
    val scenarioId: String?,
    val customData: Map<String, String>?,
    val tag: String?,
)
