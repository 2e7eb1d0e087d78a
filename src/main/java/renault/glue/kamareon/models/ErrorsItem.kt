package renault.glue.kamareon.models

import com.squareup.moshi.JsonClass

/**
 * One error of a [Kamereon2Error]: its code, such as "err.func.wired.notFound".
 */
@JsonClass(generateAdapter = true)
data class ErrorsItem(
        val code: String?
)
