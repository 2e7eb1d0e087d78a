/*
 * Turns a Resource2 holding a car list into a single call on the CarResponseCallback: either
 * success with the data and vin, or one error handler chosen by the error type string.
 */
package unnamed

import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Status

class CarResponseDispatcher(private val responseHandler: CarResponseCallback<List<Car>>) {

    /**
     * A null resource, or an unknown or absent error type, ends in handleGenericError. The early
     * return after success stops the error branch from also running.
     */
    fun handleResponse(carResource: Resource2<List<Car>>?, vin: String) {

        //handle success
        carResource?.let {
            if (carResource.status == Status.SUCCESS) {
                // Null data becomes an empty list, so handleSuccess never receives null.
                responseHandler.handleSuccess(carResource.data ?: ArrayList(), vin)
                return
            }
        }

        //errors
        when(carResource?.error?.type) {
            "WIRED" -> responseHandler.handleWiredError(carResource.error?.error)
            "NETWORK_UNAVAILABLE" -> responseHandler.handleNoNetwork()
            else -> responseHandler.handleGenericError()
        }

    }

}
