/*
 * Fetches static maintenance for a VIN as a stream of full HTTP responses, so callers see status
 * codes as well as bodies.
 */
package unnamed

import com.bradeza.configurator.central.model.configuration.TargetApi
import com.pelderio.carrepo.models.StaticMaintenance
import com.pelderio.carrepo.network.StaticMaintenanceService
import io.reactivex.Observable
import retrofit2.Response

class StaticMaintenanceRepository() {

    lateinit var wiredApi: TargetApi

    lateinit var service: StaticMaintenanceService

    lateinit var country: String

    lateinit var language: String

    /**
     * No subscribeOn is applied, so the work runs on whatever scheduler the caller or the service
     * chooses.
     */
    fun getStaticMaintenance(vin: String): Observable<Response<StaticMaintenance>> =
            service.getStaticMaintenance(wiredApi.apikey, StringProvider.provideToken(),
                    StringProvider.provideAccountId(), vin, country, language
            ).doOnNext(StaticMaintenanceLogger)

}
