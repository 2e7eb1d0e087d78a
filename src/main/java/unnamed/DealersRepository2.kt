/*
 * Forwards dealer searches to the injected DealersRepository, with a default radius of 10 and a
 * default filter string.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.pelderio.carrepo.models.dealers.SearchDealersResponse
import io.reactivex.Single

class DealersRepository2(private val dealersApiService: DealersRepository) {
    fun getDealers(lat: LatLng, radius: Float = 10f, filter: String = "Renault"): Single<SearchDealersResponse> {
        return dealersApiService.getDealers(lat, radius, filter)
    }
}
