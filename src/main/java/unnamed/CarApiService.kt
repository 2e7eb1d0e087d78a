/*
 * Declares the garage calls of the car API and implements them in WiredCarApiService. That class
 * forwards each call to CarsEndpointInterface together with the API key, the session token, the
 * account id and the build's country. These four values are read again at every call, so a new
 * token or account takes effect on the next request. The request classes and
 * BoundCar.toPatchRequest carry the car page's edits into patchGarage.
 */
package unnamed

import com.pelderio.carrepo.models.cars.Car
import com.pelderio.carrepo.models.connectivity.ConnectivityResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import com.bradeza.configurator.central.model.configuration.TargetApi
import com.pelderio.carrepo.models.PostValidOtpRequest
import com.pelderio.carrepo.models.PostValidatePairingZe
import com.pelderio.carrepo.models.characteristics.Characteristics
import com.pelderio.carrepo.network.CarsEndpointInterface
import okhttp3.ResponseBody

/**
 * The commerce API's garage of the signed-in account, handed to [CarsEndpointInterface] with the
 * account, its country and the session's keys by [WiredCarApiService].
 */
interface CarApiService {

    fun getGarage(): Observable<List<Car>>

    fun getGarageByVin(vin: String): Observable<List<Car>>

    fun addCar(addCarRequest: AddCarRequest): Observable<ResponseBody>

    fun deleteCar(vin: String, reason: DeleteReason): Observable<ResponseBody>

    fun disconnectCar(vin: String?): Observable<Response<Void>>

    fun patchGarage(patch: CarPatchRequest): Observable<ResponseBody>

    fun getConnectivity(vin: String): Single<ConnectivityResponse>

    fun getCharacteristics(vin: String, specifications: Boolean): Single<Characteristics>

    fun postSendOtp(vin: String): Observable<Response<Void>>

    fun postValidOtp(vin: String, code: String): Single<Response<Void>>

    fun postValidatePairingZe(vin: String, code: String): Single<Response<Void>>
}

class WiredCarApiService(
    private val endpoint: CarsEndpointInterface,
    private val buildUtils: BuildVariantStore,
    private val wiredApi: TargetApi
) : CarApiService {

    /**
     * These are getters, not stored values: each access asks again, so a request made after the
     * token or account changes carries the current one.
     */
    private val key get() = wiredApi.apikey
    private val token get() = StringProvider.provideToken()
    private val account get() = StringProvider.provideAccountId()
    private val country get() = buildUtils.buildCountry

    /**
     * The endpoint's garage response is unwrapped to its vehicleLinks list, so callers see only
     * the cars.
     */
    override fun getGarage() = endpoint.getGarage(key, token, account, country).map { it.vehicleLinks }

    override fun getGarageByVin(vin: String) = endpoint.getGarageByVin(key, token, account, country, vin).map { it.vehicleLinks }

    /**
     * The request's own country wins, and the build's country is sent only when it is null: a
     * request with country null on a build for FR sends FR.
     */
    override fun addCar(addCarRequest: AddCarRequest) =
        endpoint.addCar(key, token, account, CarRequest(addCarRequest.vin, addCarRequest.registrationNumber, addCarRequest.country ?: country))

    /**
     * The reason goes as both its code and its displayed text.
     */
    override fun deleteCar(vin: String, reason: DeleteReason) =
        endpoint.deleteCar(key, token, account, vin, country, reason.valueCode, reason.displayValue)

    override fun disconnectCar(vin: String?) = endpoint.disconnectCar(key, token, account, vin, country)

    /**
     * Only the fields that are set become name/value pairs. Label "Home", mileage null and
     * annualMileage "15000" send [label=Home, annualMileage=15000], and a patch with all three
     * null sends an empty list.
     */
    override fun patchGarage(patch: CarPatchRequest) = endpoint.patchGarage(key, token, account, country, listOfNotNull(
        patch.label?.let { NameValuePair<Any>("label", it) }, patch.mileage?.let { NameValuePair<Any>("mileage", it) },
        patch.annualMileage?.let { NameValuePair<Any>("annualMileage", it) }))

    /**
     * Sends the locale in Locale.toString form, such as en_GB, where getCharacteristics sends
     * buildLanguage instead.
     */
    override fun getConnectivity(vin: String) = endpoint.getConnectivity(key, token, account, vin, country, buildUtils.locale.toString())

    override fun getCharacteristics(vin: String, specifications: Boolean) =
        endpoint.getCharacteristics(key, token, account, vin, country, buildUtils.buildLanguage, specifications)

    override fun postSendOtp(vin: String) = endpoint.postSendOtp(key, token, account, vin, country, buildUtils.locale.toString())

    /**
     * The code goes in a request body object.
     */
    override fun postValidOtp(vin: String, code: String) = endpoint.postValidOtp(key, token, account, vin, country, PostValidOtpRequest(code))

    override fun postValidatePairingZe(vin: String, code: String) =
        endpoint.postValidatePairingZe(key, token, account, vin, country, PostValidatePairingZe(code))
}

/** A car to add to the garage, by its VIN or registration number. */
data class AddCarRequest(val vin: String? = null, val registrationNumber: String? = null, val country: String? = null)

/** What the car page lets the user change about a car. */
data class CarPatchRequest(val vin: String?, val label: String?, val mileage: String?, val annualMileage: String?)

/**
 * Copies the car page's bound fields, vin included, into the patch that patchGarage sends.
 */
fun BoundCar.toPatchRequest() = CarPatchRequest(vin, label, mileage, annualMileage)
