/*
 * Moshi-mapped payload pairing a destination list with a traffic-info flag that defaults to true
 * when the key is absent.
 */
package renault.glue.kamareon.models.srp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendToCarAttributes(
    @Json(name = "destinations") val destinations: List<SendToCarDestination>,
    @Json(name = "downloadTrafficInfo") val downloadTrafficInfo: Boolean = true
)
