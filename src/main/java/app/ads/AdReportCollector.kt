/*
 * Logs each ReportResult emitted into a collector to the debug log under the "ads" tag, worded by
 * the collector's kind. The companion's two shared instances are what the ad event and eCPM report
 * coroutines collect into.
 */
package app.ads

import android.util.Log
import app.result.ReportFailure
import app.result.ReportResult
import app.result.ReportSuccess
import kotlinx.coroutines.flow.FlowCollector

// kind 0 logs ad event reports, kind 1 logs ecpm reports
class AdReportCollector(private val kind: Int) : FlowCollector<ReportResult> {

    /**
     * reporter has kind 0 and ecpmReporter kind 1; sharing one instance is fine because a
     * collector holds nothing but kind.
     */
    companion object {
        val reporter = AdReportCollector(0)
        val ecpmReporter = AdReportCollector(1)
    }

    override suspend fun emit(value: ReportResult) {
        logResult(value)
    }

    private fun logResult(result: ReportResult) {
        // Any kind other than 0 takes the eCPM wording, so kind 5 logs like kind 1.
        if (kind == 0) {
            when (result) {
                is ReportSuccess -> Log.d("ads", "ad report success")
                is ReportFailure -> Log.d("ads", "ad report fail: ${result.error?.message}")
                else -> {}
            }
        } else {
            when (result) {
                is ReportSuccess -> Log.d("ads", "ad ecpm report success")
                is ReportFailure -> Log.d("ads", "ad ecpm report fail: ${result.error?.message}")
                else -> {}
            }
        }
    }
}
