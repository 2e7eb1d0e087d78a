/*
 * Stateless Consumer that logs how many upcoming maintenances were received from the API, leaving
 * the list unchanged.
 */
package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

object UpcomingMaintenanceLogger : Consumer<List<Maintenance>> {
    override fun accept(list: List<Maintenance>) {
        Timber.d("Dispatching ${list.size} upcoming maintenances from API")
    }

}
