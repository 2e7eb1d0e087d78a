/*
 * One destination entry: optional coordinates and address, plus integer fields whose defaults (id
 * 1, locationType 1, the others 0) apply when JSON omits them.
 */
package renault.glue.kamareon.models.srp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendToCarDestination(
    @Json(name = "id") val id: Int = 1,
    @Json(name = "latitude") val latitude: Double?,
    @Json(name = "longitude") val longitude: Double?,
    @Json(name = "address") val address: String?,
    @Json(name = "latitudeMode") val latitudeMode: Int = 0,
    @Json(name = "longitudeMode") val longitudeMode: Int = 0,
    @Json(name = "locationType") val locationType: Int = 1,
    @Json(name = "calculationCondition") val calculationCondition: Int = 0
)
