/*
 * Sends mileage patches and maintenance recalculation requests for a car. Each request runs on the
 * IO scheduler, and its logger runs only on dispose.
 */
package unnamed

import com.bradeza.configurator.central.model.configuration.TargetApi
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.carrepo.network.MileageEndPointInterface

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class MileageRepository() {

    lateinit var wiredApi: TargetApi

    lateinit var endpoint: MileageEndPointInterface

    lateinit var country: String

    lateinit var lang: String

    fun patchMileage(vin: String, patchUnits: List<NameValuePair<Any>>): Single<Car> =
            endpoint.patchMileage(wiredApi.apikey, StringProvider.provideToken(),
                    StringProvider.provideAccountId(), vin, country, patchUnits
            ).subscribeOn(Schedulers.io()).doOnDispose(MileagePatchLogger)

    /**
     * A brand that is null, empty or whitespace-only, such as " ", falls back to the fixed
     * default.
     */
    private fun getBrand(car: Car): String = if (car.brand.isNullOrBlank()
    ) "RENAULT" else car.brand!!

    /**
     * mileage and annualMileage are unwrapped with !! while the request is built. A null value
     * therefore throws NullPointerException here instead of arriving as onError.
     */
    fun updateDynamicMaintenance(car: Car, forceUpdate: Boolean): Single<DynamicMaintenanceResponse> =
            endpoint.forceUpdateMaintenance(wiredApi.apikey, StringProvider.provideToken(),
                    StringProvider.provideAccountId(), car.vin, country, lang, getBrand(car),
                    car.mileage!!, car.annualMileage!!, setMileageDate(), forceUpdate
            ).subscribeOn(Schedulers.io()).doOnDispose(MaintenanceUpdateLogger)

    /**
     * Formats the current date in the device's default time zone as year, month and day joined by
     * hyphens. It is computed when the request is built.
     */
    private fun setMileageDate(): String {
        val calendar = Calendar.getInstance()
        val date = calendar.time
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    }

    companion object
}
