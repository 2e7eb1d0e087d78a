/*
 * Passes requests for the current weather at a latitude and longitude to the weather API service,
 * with metric choosing the unit system. No caching or scheduler switching happens here, so callers
 * choose the threads.
 */
package unnamed

import com.pelderio.carrepo.models.openweathermap.CurrentWeatherResponse
import io.reactivex.Single

class WeatherRepository(val service: WeatherApiService) {
    fun getCurrentWeather(latitude: Double,
                          longitude: Double,
                          metric: Boolean): Single<CurrentWeatherResponse> {
        return service.getCurrentWeather(
                latitude = latitude,
                longitude = longitude,
                metric = metric
        )
    }
}
