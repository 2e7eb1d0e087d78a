/*
 * Builds the mileage endpoint through WebServiceFactory from the context, the network monitor and
 * the API service. The interface class passed selects the type returned.
 */
package unnamed

import android.content.Context

import com.pelderio.carrepo.network.MileageEndPointInterface
import com.pelderio.shared.network.NetworkMonitor

class MileageEndpointModule {
    fun provideMileageEndpointInterface(context: Context, networkMonitor: NetworkMonitor,
                                        gigyaAPIService: GigyaApiService): MileageEndPointInterface =
            WebServiceFactory.makeWebService(context, networkMonitor, MileageEndPointInterface::class.java, gigyaAPIService)
}
