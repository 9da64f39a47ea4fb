/*
 * Report outcome: a success holding any value, or a failure with an optional throwable.
 */
package app.result

abstract class ReportResult

class ReportSuccess(val value: Any?) : ReportResult()

class ReportFailure(val error: Throwable?) : ReportResult()
