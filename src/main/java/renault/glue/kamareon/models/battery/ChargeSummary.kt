/*
 * Monthly charging totals: a month label plus the duration, error and charge counts.
 */
package renault.glue.kamareon.models.battery

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChargeSummary(
    val month: String,
    val totalChargesDuration: Int,
    val totalChargesErrors: Int,
    val totalChargesNumber: Int
)
