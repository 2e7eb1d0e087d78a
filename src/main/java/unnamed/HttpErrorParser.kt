package unnamed

import java.io.IOException
import retrofit2.HttpException

/**
 * Reads a failed call to the commerce backend (Wired) into a [GenericErrorResponse] of type
 * "WIRED" that holds the raw error body.
 */
class HttpErrorParser {

    /**
     * The error body as it came; a body that can't be read gives the read error's text, a call
     * without a body the HTTP status message.
     */
    fun parse(error: HttpException): GenericErrorResponse {
        val body = error.response()?.errorBody()?.let {
            try {
                it.string()
            } catch (e: IOException) {
                e.toString()
            }
        } ?: error.message()
        return GenericErrorResponse("WIRED", body)
    }
}
