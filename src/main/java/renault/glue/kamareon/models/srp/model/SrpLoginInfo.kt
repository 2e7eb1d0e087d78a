package renault.glue.kamareon.models.srp.model

import com.squareup.moshi.Json

/**
 * The car's SRP challenge for a remote order: the salt and the server's public value B.
 */
data class SrpLoginInfo(
    @field:Json(name = "s") val s: String? = null,
    @field:Json(name = "B") val b: String? = null
)
