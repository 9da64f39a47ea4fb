/*
 * Lists ad formats, each carrying the lowercase value written to the type field of ad reports.
 */
package tracking

enum class AdType(val value: String) { SPLASH("splash"), INTERSTITIAL("interstitial") }
