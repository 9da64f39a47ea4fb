/*
 * Serializable ad settings. Fields missing from the input decode as a null slotConfig, a default
 * splash slot and mediation off.
 */
package config

import kotlinx.serialization.Serializable

@Serializable
class AdConfig(
    @JvmField val slotConfig: AdSlotConfig? = null,
    @JvmField val splashConfig: AdSlotConfig = AdSlotConfig(),
    @JvmField val mediation: Boolean = false,
)
