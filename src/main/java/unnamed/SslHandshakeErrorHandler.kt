/*
 * Maps a failed TLS handshake to an error Resource tagged SSL_CERTIFICATE_ERROR with the exception
 * message.
 */
package unnamed

import com.pelderio.shared.facades.Resource
import javax.net.ssl.SSLHandshakeException

class SslHandshakeErrorHandler<S> : GenericErrorMapper<SSLHandshakeException, S> {

    override fun makeGenericError(throwable: SSLHandshakeException): Resource<S> {
        return Resource.error("SSL_CERTIFICATE_ERROR", throwable.message)
    }
}
