/*
 * Maps an HTTP error to a Resource tagged WIRED whose message is the raw error body text.
 */
package unnamed

import com.pelderio.shared.facades.Resource
import retrofit2.HttpException
import java.io.IOException

class WiredErrorHandler<S>: GenericErrorMapper<HttpException, S>  {
    override fun makeGenericError(throwable: HttpException): Resource<S> {
        return Resource.error("WIRED", parseErrorString(throwable))
    }

    private fun parseErrorString(httpException: HttpException): String {
        // If reading the body fails, the IOException's text becomes the message; no response or no
        // body falls back to the HTTP status message.
        return httpException.response()?.errorBody()?.let {
            try {
                it.string()
            } catch (e: IOException) {
                e.toString()
            }
        } ?: httpException.message()
    }
}
