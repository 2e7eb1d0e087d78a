/*
 * Callbacks for reacting to no-network, certificate, raw-message and generic failures.
 */
package unnamed

interface ErrorHandler {

    fun handleNoNetwork()
    fun handleCertificateError()
    fun handleWiredError(rawError: String?)
    fun handleGenericError()

}
