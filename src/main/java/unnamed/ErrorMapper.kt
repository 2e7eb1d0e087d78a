package unnamed

import com.pelderio.shared.exceptions.NoNetworkException
import javax.net.ssl.SSLHandshakeException
import retrofit2.HttpException

/**
 * Sorts a failure into a [GenericErrorResponse]: its type tells the screens which kind of error it
 * is ("NETWORK_UNAVAILABLE", "WIRED", "SSL_CERTIFICATE_ERROR", or "EXTERNAL" for anything else),
 * its error holds the backend's error body or the failure's message.
 */
open class ErrorMapper {

    private val httpErrorParser = HttpErrorParser()

    open fun map(throwable: Throwable): GenericErrorResponse = when (throwable) {
        is NoNetworkException -> GenericErrorResponse("NETWORK_UNAVAILABLE", throwable.message)
        is HttpException -> httpErrorParser.parse(throwable)
        is SSLHandshakeException -> GenericErrorResponse("SSL_CERTIFICATE_ERROR", throwable.message)
        else -> GenericErrorResponse("EXTERNAL", throwable.message)
    }
}
