/*
 * Builds an error Resource for a GigyaLoginError, with the error type taken from its code and the
 * text from its message.
 */
package unnamed

import com.accenture.bradeza.activities.common.exceptions.GigyaLoginError
import com.pelderio.shared.facades.Resource

class GigyaLoginGenericError<S> : GenericErrorMapper<GigyaLoginError, S> {
    override fun makeGenericError(throwable: GigyaLoginError): Resource<S> =
            Resource.error(parseErrorType(throwable), throwable.message)

    private fun parseErrorType(gigyaLoginError: GigyaLoginError): String {
        // Code 403042 gives GYGIA_INVALID_LOGIN; every other code falls through to GENERIC_ERROR.
        when (gigyaLoginError.errorCode) {
            403042 -> return "GYGIA_INVALID_LOGIN"
        }
        return "GENERIC_ERROR"
    }
}
