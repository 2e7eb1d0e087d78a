/*
 * Five optional string fields, each null when absent from JSON and mapped under a key identical to
 * its property name.
 */
package renault.glue.kamareon.models.srp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SrpAttributes(
    @Json(name = "a") val a: String? = null,
    @Json(name = "action") val action: String? = null,
    @Json(name = "i") val i: String? = null,
    @Json(name = "srp") val srp: String? = null,
    @Json(name = "target") val target: String? = null
)
