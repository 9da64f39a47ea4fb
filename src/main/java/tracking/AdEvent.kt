/*
 * Lists ad lifecycle events, each carrying the lowercase string written to the event field of ad
 * reports.
 */
package tracking

enum class AdEvent(val value: String) { SUCCESS("success"), FAIL("fail"), SHOW("show"), CLICK("click"), CLOSE("close") }
