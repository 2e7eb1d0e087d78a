/*
 * Supplies two dealer endpoints, one for dealer search and one for favorites. Both come from the
 * same WebServiceFactory call and differ only in the interface class passed. The module holds no
 * state, so the providers can be called in any order.
 */
package unnamed

import android.content.Context

import com.pelderio.carrepo.network.dealers.dealerships.DealersEndpointInterface
import com.pelderio.carrepo.network.dealers.favorites.FavoriteDealersEndpointInterface
import com.pelderio.shared.network.NetworkMonitor

class DealersModule {
    fun provideDealersInterface(context: Context, networkMonitor: NetworkMonitor,
                                gigyaAPIService: GigyaApiService
    ): DealersEndpointInterface = WebServiceFactory.makeMoshiWebService(context, networkMonitor,
            DealersEndpointInterface::class.java, gigyaAPIService
    )

    /**
     * Takes the same three dependencies as the dealer search provider above.
     */
    fun provideFavoriteDealersInterface(context: Context, networkMonitor: NetworkMonitor,
                                        gigyaAPIService: GigyaApiService
    ): FavoriteDealersEndpointInterface = WebServiceFactory.makeMoshiWebService(context,
            networkMonitor, FavoriteDealersEndpointInterface::class.java, gigyaAPIService
    )
}
