/*
 * Fetches a vehicle's cockpit data by VIN through the car adapter service, sending the stored
 * dongle access token with each request. prefs and kamareonCarAdapterService are lateinit, so both
 * must be assigned before getCockpit is called.
 */
package unnamed

import io.reactivex.Single
import renault.glue.kamareon.models.Cockpit
import renault.glue.kamareon.network.dongle.KamareonCarAdapterService
import renault.glue.kamareon.network.kamareon.auth.KamareonAuthentService
import retrofit2.Response

class CockpitRepository {

    lateinit var prefs: AppPreferences

    // DONGLE --------------------------------------------
    lateinit var kamareonCarAdapterService: KamareonCarAdapterService

    /**
     * The token is read again on every getCockpit call, so a newly stored token is used on the
     * next request.
     */
    private fun retrieveToken(): String {
        return prefs.getString("com.accenture.renault.DONGLE_ACCESS_TOKEN") ?: ""
    }

    lateinit var kamareonAuthentService: KamareonAuthentService

    fun getCockpit(vin: String): Single<Response<DongleResponse<Cockpit?>>> {

        return kamareonCarAdapterService
            .getCockpit(retrieveToken(), vin)
            // reads the current thread name without using it
            .doOnSuccess { arrayOf<Any?>(Thread.currentThread().name) }

    }
}
