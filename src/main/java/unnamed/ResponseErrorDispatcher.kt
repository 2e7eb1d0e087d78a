/*
 * Routes a resource's type string to the matching ErrorHandler callback. WIRED passes on the raw
 * message, and a null resource or any unrecognised type goes to the generic handler.
 */
package unnamed

import com.pelderio.shared.facades.Resource

class ResponseErrorDispatcher(private val responseHandler: ErrorHandler) {

    fun handleResponse(resource: Resource<*>?) {
        when (resource?.type) {
            "SSL_CERTIFICATE_ERROR" ->
                responseHandler.handleCertificateError()
            "NETWORK_UNAVAILABLE" ->
                responseHandler.handleNoNetwork()
            "WIRED" ->
                responseHandler.handleWiredError(resource?.message)
            else ->
                responseHandler.handleGenericError()
        }
    }

}
