/*
 * Requests the area reachable on the current battery charge from a position and feeds the outside
 * temperature into the request. retrieveTemperature fetches the weather and never fails, since it
 * falls back to 20.0. retrieveReachableArea chains it into the reachable-area call and delivers
 * the outcome to a new LiveData through LiveDataSingleObserver and errorAdapter. The repositories
 * and the adapter are lateinit and must be set before either method runs.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.pelderio.carrepo.models.openweathermap.CurrentWeatherResponse
import com.pelderio.carrepo.models.reachablearea.ReachableAreaRequest
import com.pelderio.carrepo.models.reachablearea.ReachableAreaResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import renault.glue.kamareon.models.battery.BatteryStatus

open class ReachableAreaViewModel : ViewModel() {

    companion object;

    open lateinit var benomadRepository: BenomadRepository
    open lateinit var openWeatherMapRepository: WeatherRepository
    open lateinit var errorAdapter: ErrorAdapter
    protected open val compositeDisposable = CompositeDisposable()

    /**
     * A missing temperature and any fetch error both yield 20.0, so the chained request always
     * gets a value; later steps run on the computation scheduler.
     */
    open fun retrieveTemperature(location: LatLng) = openWeatherMapRepository.getCurrentWeather(location.latitude,
            location.longitude, true)
            .map(TemperatureExtractor)
            .onErrorReturn(TemperatureFallback)
            .observeOn(Schedulers.computation())

    private object TemperatureExtractor : Function<CurrentWeatherResponse, Double> {

        // falls back to 20 °C when the response has no temperature
        override fun apply(it: CurrentWeatherResponse): Double =
                it.main?.temp ?: 20.0
    }

    private object TemperatureFallback : Function<Throwable, Double> {

        override fun apply(it: Throwable): Double = 20.0
    }


    open fun retrieveReachableArea(vin: String, position: LatLng, batteryStatus: BatteryStatus): LiveData<ErrorResource<ReachableAreaResponse>> {
        val result = MutableLiveData<ErrorResource<ReachableAreaResponse>>()
        // Disposes the previous request, so its LiveData stops receiving; each call returns a
        // fresh LiveData.
        compositeDisposable.clear()
        return result.also {
            compositeDisposable.add(retrieveTemperature(position).flatMap(object : Function<Double, Single<ReachableAreaResponse>> {
                override fun apply(it: Double): Single<ReachableAreaResponse> {
                    // A null battery level is sent as 30, and the temperature is truncated, so
                    // 21.7 becomes 21 and -3.6 becomes -3.
                    val reachableRequest = ReachableAreaRequest(vin = vin,
                            batteryLevel = batteryStatus.batteryLevel ?: 30,
                            temperature = it.toInt(),
                            longitude = position.longitude,
                            latitude = position.latitude
                    )
                    return benomadRepository.getReachableArea(reachableRequest)
                }
            }).subscribeWith(LiveDataSingleObserver(result, errorAdapter)))
        }
    }

    public override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
