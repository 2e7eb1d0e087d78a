package renault.glue.kamareon.models

import com.squareup.moshi.JsonClass

/**
 * The body of a car gateway (Kamereon v2) error answer: the list of its errors.
 */
@JsonClass(generateAdapter = true)
data class Kamereon2Error(
        val errors: List<ErrorsItem>?
)
