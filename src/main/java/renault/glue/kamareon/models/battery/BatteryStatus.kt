package renault.glue.kamareon.models.battery

/**
 * The battery status of an electric car; chargeStatus 1 means charging. Every field may be absent.
 */
data class BatteryStatus(
        val lastUpdateTime: String? = null,
        val batteryLevel: Int? = null,
        val rangeHvacOff: Int? = null,
        val chargeStatus: Int? = null,
        val chargePower: String? = null,
        val timeRequiredToFullSlow: Int? = null,
        val timeRequiredToFullNormal: Int? = null,
        val timeRequiredToFullFast: Int? = null
)
