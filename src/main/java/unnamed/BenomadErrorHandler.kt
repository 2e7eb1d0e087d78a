/*
 * Turns a failed call into a BenomadErrorEnum by parsing the HTTP error body as a BenomadError and
 * looking up its code. Every other outcome, including a missing body, a non-HTTP throwable,
 * unparseable JSON or an unknown code, falls back to GENERIC.
 */
package unnamed

import com.accenture.myrenault.errorhandling.BenomadErrorEnum
import com.pelderio.carrepo.models.smartrouteplanner.benomad.BenomadError
import com.pelderio.shared.errorhandling.ErrorDisplayHandler
import com.pelderio.shared.utils.RenaultFileUtils
import com.squareup.moshi.JsonDataException
import java.io.IOException
import retrofit2.HttpException

class BenomadErrorHandler : ErrorAdapter {
    override fun handleError(e: Throwable): ErrorDisplayHandler {
        // The safe cast yields null for any non-HTTP throwable, which leaves errorBody null and
        // leads to GENERIC.
        val error = e as? HttpException

        val errorBody = error?.response()?.errorBody()?.string()

        return if (errorBody == null) {
            BenomadErrorEnum.GENERIC
        } else {
            try {
                RenaultFileUtils
                    .moshi
                    .adapter(BenomadError::class.java)
                    .fromJson(errorBody)
                    ?.let {
                        // A parsed body whose code matches no enum entry also maps to GENERIC.
                        BenomadErrorEnum.fromString(it.error.code) ?: BenomadErrorEnum.GENERIC
                    }
                    ?: BenomadErrorEnum.GENERIC
            } catch (ex: JsonDataException) {
                BenomadErrorEnum.GENERIC
            } catch (ex: IOException) {
                BenomadErrorEnum.GENERIC
            }
        }
    }
}
