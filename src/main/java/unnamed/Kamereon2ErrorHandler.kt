/*
 * Maps a throwable to a Kamereon2ErrorEnum. A missing network maps to NO_INTERNET. An HTTP failure
 * has its error body parsed as a Kamereon2Error, and the code of its first error is looked up.
 * Anything else, as well as an empty body or a parse failure, maps to GENERIC.
 */
package unnamed

import com.accenture.myrenault.errorhandling.Kamereon2ErrorEnum
import com.pelderio.shared.errorhandling.ErrorDisplayHandler
import com.pelderio.shared.exceptions.NoNetworkException
import com.pelderio.shared.utils.RenaultFileUtils
import com.squareup.moshi.JsonDataException
import java.io.IOException
import renault.glue.kamareon.models.Kamereon2Error
import retrofit2.HttpException

class Kamereon2ErrorHandler : ErrorAdapter {
    override fun handleError(e: Throwable): ErrorDisplayHandler {
        // This check runs before the HttpException test, so a NoNetworkException yields
        // NO_INTERNET rather than GENERIC.
        if (e is NoNetworkException) {
            return Kamereon2ErrorEnum.NO_INTERNET
        }
        if (e !is HttpException) {
            return Kamereon2ErrorEnum.GENERIC
        }
        // A response with no error body returns GENERIC early, so the parser never sees null.
        val errorBody = e.response()?.errorBody()?.string() ?: return Kamereon2ErrorEnum.GENERIC

        return try {

            val error = RenaultFileUtils
                .moshi
                .adapter(Kamereon2Error::class.java)
                .fromJson(errorBody)

            if (error != null) {
                // Only the first error's code is looked up; any later entries are ignored. A
                // missing list or code is passed as an empty string, and an unmatched code falls
                // back to GENERIC.
                Kamereon2ErrorEnum.fromString(error.errors?.firstOrNull()?.code.orEmpty())
                    ?: Kamereon2ErrorEnum.GENERIC
            } else {
                Kamereon2ErrorEnum.GENERIC
            }
        } catch (ex: JsonDataException) {
            Kamereon2ErrorEnum.GENERIC
        } catch (ex: IOException) {
            Kamereon2ErrorEnum.GENERIC
        }
    }
}
