/*
 * Searches for dealers around a coordinate. wiredApi, dealers, country and lang must all be
 * assigned before getDealers runs.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.bradeza.configurator.central.model.configuration.TargetApi
import com.pelderio.carrepo.models.dealers.SearchDealersResponse
import com.pelderio.carrepo.network.dealers.dealerships.DealersEndpointInterface
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DealersRepository() {

    lateinit var wiredApi: TargetApi

    lateinit var dealers: DealersEndpointInterface

    lateinit var country: String

    lateinit var lang: String

    /**
     * Omitted arguments default to a distance of 10 and a fixed brand filter. The request
     * subscribes on the IO scheduler, and DealersLogger runs only if the subscriber disposes.
     */
    fun getDealers(lat: LatLng, distance: Float = 10f, filter: String = "Renault"):
            Single<SearchDealersResponse> = dealers.getDealers(wiredApi.apikey,
            StringProvider.provideToken(), lang, country,
            distance, LatLngUtils.toLatValue(lat), LatLngUtils.toLongValue(lat), filter
    ).subscribeOn(Schedulers.io()).doOnDispose(DealersLogger)

}
