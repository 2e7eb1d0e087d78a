/*
 * Turns a Throwable into an error Resource by choosing a mapper by its runtime type: no network,
 * HTTP, SSL handshake, or a fallback mapper.
 */
package unnamed

import com.pelderio.shared.exceptions.NoNetworkException
import com.pelderio.shared.facades.Resource
import javax.net.ssl.SSLHandshakeException
import retrofit2.HttpException

class DefaultErrorConverter<T> : ErrorConverter<T> {

    override fun convertError(throwable: Throwable): Resource<T> {
        throwable.message

        // Branches are tested top to bottom and the first match wins; any other throwable goes to
        // the fallback.
        val errorHandler: GenericErrorMapper<Throwable, T> = when {
            throwable is NoNetworkException -> NoNetworkErrorHandler<T>() as GenericErrorMapper<Throwable, T>
            throwable is HttpException -> WiredErrorHandler<T>() as GenericErrorMapper<Throwable, T>
            throwable is SSLHandshakeException -> SslHandshakeErrorHandler<T>() as GenericErrorMapper<Throwable, T>
            else -> DefaultGenericError()
        }
        return errorHandler.makeGenericError(throwable)
    }

    /**
     * Overrides nothing, so the interface default applies: an EXTERNAL error carrying the
     * throwable's message and the throwable.
     */
    private class DefaultGenericError<S> : GenericErrorMapper<Throwable, S>
}
