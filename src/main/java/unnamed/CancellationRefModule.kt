/*
 * Builds the cancellation endpoint by passing the context, the network monitor and the API service
 * to WebServiceFactory along with the interface class. The module holds no state of its own.
 */
package unnamed

import android.content.Context

import com.pelderio.carrepo.network.CancellationRefEndpointInterface
import com.pelderio.shared.network.NetworkMonitor

class CancellationRefModule {

    fun provideCancellationRefEndpointInterface(context: Context, networkMonitor: NetworkMonitor,
                                                gigyaAPIService: GigyaApiService): CancellationRefEndpointInterface =
            WebServiceFactory.makeWebService(context, networkMonitor, CancellationRefEndpointInterface::class.java, gigyaAPIService)
}
