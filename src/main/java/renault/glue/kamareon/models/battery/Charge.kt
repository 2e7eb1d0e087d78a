package renault.glue.kamareon.models.battery

import com.squareup.moshi.JsonClass

/**
 * One past charge of the battery, as the charge history lists it.
 */
@JsonClass(generateAdapter = true)
data class Charge(
        val chargeStartDate: String,
        val chargeEndDate: String,
        val chargeDuration: Int,
        val chargeStartBatteryLevel: Int,
        val chargeEndBatteryLevel: Int,
        val chargeBatteryLevelRecovered: Int,
        val chargePower: String,
        val chargeStartInstantaneousPower: Int,
        val chargeEndStatus: String
)
