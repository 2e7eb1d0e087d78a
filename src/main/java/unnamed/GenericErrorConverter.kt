/*
 * Picks an error mapper by the runtime type of the failure and lets it build the error Resource;
 * throwables that match no branch get the interface's default generic mapping.
 */
package unnamed

import com.pelderio.shared.exceptions.NoNetworkException
import com.pelderio.shared.facades.Resource
import retrofit2.HttpException
import javax.net.ssl.SSLHandshakeException

class GenericErrorConverter<T> : ErrorConverter<T> {

    override fun convertError(throwable: Throwable): Resource<T> {
        throwable.message
        // The casts are unchecked, and each holds because its branch has already matched the
        // exception type that handler expects.
        val handler: GenericErrorMapper<Throwable, T> = when (throwable) {
            is NoNetworkException -> NoNetworkErrorHandler<T>() as GenericErrorMapper<Throwable, T>
            is HttpException -> {
                KamereonErrorHandler<T>() as GenericErrorMapper<Throwable, T>
            }
            is SSLHandshakeException -> SslHandshakeErrorHandler<T>() as GenericErrorMapper<Throwable, T>
            // falls back to the interface's default mapping
            else -> object : GenericErrorMapper<Throwable, T> {}
        }
        return handler.makeGenericError(throwable)
    }
}
