/*
 * Builds the MapEndpointInterface client by passing the context, network monitor, GigyaApiService
 * and cache to WebServiceFactory's Moshi-based factory. Callers supply only these four
 * dependencies and get back a configured endpoint.
 */
package unnamed

import android.content.Context

import com.bradeza.googleservices.network.MapEndpointInterface
import com.pelderio.shared.network.NetworkMonitor

class MapsModule {

    fun provideMapsEndpointInterface(
        context: Context,
        networkMonitor: NetworkMonitor,
        gigyaAPIService: GigyaApiService,
        cache: Cache
    ): MapEndpointInterface =
        WebServiceFactory.makeMoshiWebService(
                context,
                networkMonitor,
                MapEndpointInterface::class.java,
                gigyaAPIService,
                cache)
}
