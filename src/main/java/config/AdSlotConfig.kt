/*
 * Serializable settings for one ad slot. Every id may be absent, and omitted fields decode as null
 * ids, fullScreen false and reloadDelay 0.
 */
package config

import kotlinx.serialization.Serializable

@Serializable
class AdSlotConfig(
    @JvmField val codeId: String? = null,
    @JvmField val gdtPlacementId: String? = null,
    @JvmField val gdtSplashSlotId: String? = null,
    @JvmField val slotId: String? = null,
    @JvmField val fullScreen: Boolean = false,
    @JvmField val reloadDelay: Long = 0,
)
