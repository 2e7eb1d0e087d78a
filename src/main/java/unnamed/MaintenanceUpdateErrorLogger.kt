/*
 * Stateless error Consumer that logs the message of a failed forced maintenance update; it neither
 * rethrows nor recovers.
 */
package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

object MaintenanceUpdateErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e("Error : ${e.message} when Forcing updating Maintenance...")
    }
}
