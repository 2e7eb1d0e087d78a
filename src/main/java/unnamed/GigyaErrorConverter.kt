/*
 * Maps a Throwable to an error Resource by type, like DefaultErrorConverter, but routes
 * GigyaLoginError to GigyaLoginGenericError and has no SSL handshake branch.
 */
package unnamed

import com.accenture.bradeza.activities.common.exceptions.GigyaLoginError
import com.pelderio.shared.exceptions.NoNetworkException
import com.pelderio.shared.facades.Resource
import retrofit2.HttpException

class GigyaErrorConverter<T> : ErrorConverter<T> {

    override fun convertError(throwable: Throwable): Resource<T> {
        throwable.message

        // First match wins, so GigyaLoginError is checked before HttpException; anything unmatched
        // goes to FallbackGenericError.
        val errorHandler: GenericErrorMapper<Throwable, T> = when {
            throwable is NoNetworkException -> NoNetworkErrorHandler<T>() as GenericErrorMapper<Throwable, T>
            throwable is GigyaLoginError -> GigyaLoginGenericError<T>() as GenericErrorMapper<Throwable, T>
            throwable is HttpException -> WiredErrorHandler<T>() as GenericErrorMapper<Throwable, T>
            else -> FallbackGenericError()
        }
        return errorHandler.makeGenericError(throwable)
    }

    /**
     * Uses the interface default, giving an EXTERNAL error with the throwable's message.
     */
    private class FallbackGenericError<S> : GenericErrorMapper<Throwable, S>
}
