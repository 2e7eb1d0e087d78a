/*
 * Same dispatch as the generic converter plus a branch for RemoteServiceException, whose handler
 * also keeps the exception object in the Resource.
 */
package unnamed

import com.accenture.myrenault.features.initpin.error.RemoteServiceException
import com.pelderio.shared.exceptions.NoNetworkException
import com.pelderio.shared.facades.Resource
import retrofit2.HttpException
import javax.net.ssl.SSLHandshakeException

class InitPinErrorConverter<T> : ErrorConverter<T> {

    override fun convertError(throwable: Throwable): Resource<T> {
        throwable.message

        // Branches are tested top to bottom, so the first matching type wins; each unchecked cast
        // holds because its handler only receives the type its branch matched.
        val handler: GenericErrorMapper<Throwable, T> = when (throwable) {
            is NoNetworkException -> NoNetworkErrorHandler<T>() as GenericErrorMapper<Throwable, T>
            is HttpException -> KamereonErrorHandler<T>() as GenericErrorMapper<Throwable, T>
            is SSLHandshakeException -> SslHandshakeErrorHandler<T>() as GenericErrorMapper<Throwable, T>
            is RemoteServiceException -> RemoteServiceErrorHandler<T>() as GenericErrorMapper<Throwable, T>
            // falls back to the interface's default mapping
            else -> object : GenericErrorMapper<Throwable, T> {}
        }

        return handler.makeGenericError(throwable)
    }

}
