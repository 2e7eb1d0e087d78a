package unnamed

/**
 * interface callbacks from the dispatcher
 */
interface CarResponseCallback<in T> {

    /**
     * call to handle the success case
     */
    fun handleSuccess(carResource: T, vin: String)

    /**
     * call to handle a wired error, with its raw error
     */
    fun handleWiredError(rawError: String?)

    /**
     * handle the specific case where the network is not present when the call is made
     */
    fun handleNoNetwork()

    /**
     * handle a certificate error
     */
    fun handleCertificateError()

    /**
     * default case if any of the other is not detected
     */
    fun handleGenericError()

}
