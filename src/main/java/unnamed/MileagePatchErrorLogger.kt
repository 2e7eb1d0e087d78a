/*
 * Error Consumer that logs a failed mileage patch along with the VIN it was built with; used in
 * doOnError, the error still reaches the subscriber.
 */
package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

class MileagePatchErrorLogger(private val vin: String) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e("Error : ${e.message} when patching mileage for car $vin")
    }
}
