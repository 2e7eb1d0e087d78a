/*
 * Builds the two dongle backend service clients. Each builder reads a target from AppPreferences
 * and passes it to WebServiceFactory along with a fallback base address, the network monitor and
 * the service interface class to implement. AppPreferences.getInstance() must therefore be usable
 * before either builder runs.
 */
package unnamed

import com.pelderio.shared.network.NetworkMonitor

import renault.glue.kamareon.network.dongle.KamareonCarAdapterService
import renault.glue.kamareon.network.kamareon.auth.KamareonAuthentService

object ServiceFactory {

    @JvmStatic
    fun makeAuthWebService(networkMonitor: NetworkMonitor): KamareonAuthentService {

        return WebServiceFactory.makeWebService(
            AppPreferences.getInstance().getString("com.accenture.renault.DONGLE_AUTH_TARGET"),
            "https://login.example",
            networkMonitor,
            KamareonAuthentService::class.java
        )
    }

    /**
     * Unlike the auth builder, this one passes an extra true argument to WebServiceFactory.
     */
    @JvmStatic
    fun makeCarAdapterDongleWebService(networkMonitor: NetworkMonitor): KamareonCarAdapterService {

        return WebServiceFactory.makeWebService(
            AppPreferences.getInstance().getString("com.accenture.renault.DONGLE_CAR_ADAPTER_TARGET"),
            "http://localhost:9999",
            networkMonitor,
            KamareonCarAdapterService::class.java,
            true
        )

    }
}
