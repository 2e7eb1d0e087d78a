/*
 * Builds the route planner and weather services as Moshi Retrofit services with only the network
 * check and no extra interceptor. A missing address throws IllegalStateException when the service
 * is provided, not at its first call.
 */
package unnamed

import android.content.Context
import com.pelderio.carrepo.network.openweathermap.OpenWeatherMapEndpointInterface
import com.pelderio.carrepo.network.smartrouteplanner.BenomadEndPointInterface
import com.pelderio.shared.network.NetworkMonitor

/**
 * The route planner and the weather service. Their addresses come from the settings
 * [BENOMAD_TARGET] and [WEATHER_TARGET], else from the config's wired server.
 */
class RoutePlannerModule {

    fun provideBenomadRepository(context: Context, networkMonitor: NetworkMonitor): BenomadRepository =
        BenomadRepository(
            RetrofitHelper.makeMoshiWebService(
                networkMonitor,
                BenomadEndPointInterface::class.java,
                target(context, BENOMAD_TARGET),
                null
            )
        )

    /**
     * The app id comes from the WEATHER_APP_ID setting and is passed empty when none is stored.
     */
    fun provideWeatherApiService(context: Context, networkMonitor: NetworkMonitor, language: String): WeatherApiService =
        WeatherApiService(
            RetrofitHelper.makeMoshiWebService(
                networkMonitor,
                OpenWeatherMapEndpointInterface::class.java,
                target(context, WEATHER_TARGET),
                null
            ),
            AppPreferences.getInstance(context).getString(WEATHER_APP_ID) ?: "",
            language
        )

    /**
     * Looks up the address like RetrofitHelper.wiredTarget, prod server first, but under this
     * module's own key. A null becomes an IllegalStateException naming that key, because
     * makeMoshiWebService needs a non-null address.
     */
    private fun target(context: Context, key: String): String =
        checkNotNull(RetrofitHelper.target(context, key) { it.servers.wiredProd ?: it.servers.wired }) {
            "No address for the route planner or weather: set $key or load the config"
        }

    companion object {
        const val BENOMAD_TARGET = "com.accenture.renault.BENOMAD_TARGET"
        const val WEATHER_TARGET = "com.accenture.renault.WEATHER_TARGET"
        const val WEATHER_APP_ID = "com.accenture.renault.WEATHER_APP_ID"
    }
}
