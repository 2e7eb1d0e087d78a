/*
 * Consumer that logs how many service-history entries arrived from the API, leaving the list
 * unchanged.
 */
package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

object ServiceHistoryLogger: Consumer<List<ServiceHistory>> {
    override fun accept(list: List<ServiceHistory>) {
        Timber.d("Dispatching ${list.size} service history from API")
    }
}
