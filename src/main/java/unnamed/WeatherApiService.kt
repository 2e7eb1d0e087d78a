/*
 * Asks the weather endpoint for the current weather at a coordinate, adding the language and app
 * key given at construction to each call.
 */
package unnamed

import com.pelderio.carrepo.models.openweathermap.CurrentWeatherResponse
import com.pelderio.carrepo.network.openweathermap.OpenWeatherMapEndpointInterface
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The weather service, asked with the app's key [appId] and answering in [language].
 */
class WeatherApiService(
    private val endpoint: OpenWeatherMapEndpointInterface,
    private val appId: String,
    private val language: String
) {

    /**
     * True sends "metric" and false sends "imperial"; subscribing runs the request on the io
     * scheduler.
     */
    fun getCurrentWeather(latitude: Double, longitude: Double, metric: Boolean): Single<CurrentWeatherResponse> =
        endpoint.getCurrentWeather(latitude, longitude, if (metric) "metric" else "imperial", language, appId)
            .subscribeOn(Schedulers.io())
}
