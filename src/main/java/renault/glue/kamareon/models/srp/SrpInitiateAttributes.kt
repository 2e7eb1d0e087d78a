package renault.glue.kamareon.models.srp

import com.squareup.moshi.Json

/**
 * The SRP enrolment of the person's PIN: identity, salt and verifier.
 */
data class SrpInitiateAttributes(
    @Json(name = "i") val i: String?,
    @Json(name = "s") val s: String?,
    @Json(name = "v") val v: String?
)
