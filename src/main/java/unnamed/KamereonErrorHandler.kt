/*
 * Turns an HTTP error into an error Resource whose message is a wording key read from the JSON
 * error body, falling back to a generic key or the HTTP status message.
 */
package unnamed

import com.accenture.myrenault.errorhandling.Kamereon2ErrorEnum
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.utils.RenaultFileUtils
import com.squareup.moshi.JsonDataException
import renault.glue.kamareon.models.Kamereon2Error
import retrofit2.HttpException
import java.io.IOException

class KamereonErrorHandler<S>: GenericErrorMapper<HttpException, S> {
    override fun makeGenericError(throwable: HttpException): Resource<S> {
        return Resource.error("KAMEREON", parseErrorString(throwable))
    }

    private fun parseErrorString(httpException: HttpException): String {
        // No response or no error body yields the status message; a body that fails to parse, or
        // parses to null, yields the generic wording key.
        return httpException.response()?.errorBody()?.string()?.let { errorBody ->
            try {
                RenaultFileUtils.moshi.adapter(Kamereon2Error::class.java).fromJson(errorBody)
                    ?.let { extractWordingkey(it) } ?: Kamereon2ErrorEnum.GENERIC.wordingKey
            } catch (e: JsonDataException) {
                Kamereon2ErrorEnum.GENERIC.wordingKey
            } catch (e: IOException) {
                Kamereon2ErrorEnum.GENERIC.wordingKey
            }
        } ?: httpException.message()
    }

    private fun extractWordingkey(kamereonError: Kamereon2Error): String? {
        // Only the first error's code is used; for example, a code the enum does not recognise
        // maps to the generic key.
        val kerr = kamereonError.errors?.firstOrNull()?.code ?: ""
        return Kamereon2ErrorEnum.fromString(kerr)?.wordingKey
            ?: Kamereon2ErrorEnum.GENERIC.wordingKey
    }
}
