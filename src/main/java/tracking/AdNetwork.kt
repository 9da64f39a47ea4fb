/*
 * Lists ad networks, each carrying the lowercase code written to the network field of ad reports.
 */
package tracking

enum class AdNetwork(val value: String) { CSJ("csj"), CSJ_MEDIATION("csj_mediation"), GDT("gdt") }
