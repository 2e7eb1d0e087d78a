package unnamed

import com.pelderio.carrepo.models.cars.Car
import com.pelderio.carrepo.models.connectivity.ConnectivityResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The commerce API's garage of the signed-in account (the account is in the token header): the
 * cars, their connectivity and the pairing codes.
 */
interface CarApiService {

    @GET("garage")
    fun getGarage(): Observable<List<Car>>

    @GET("garage")
    fun getGarageByVin(@Query("vin") vin: String): Observable<List<Car>>

    @POST("garage")
    fun addCar(@Body addCarRequest: AddCarRequest): Observable<List<Car>>

    @HTTP(method = "DELETE", path = "garage/{vin}", hasBody = true)
    fun deleteCar(@Path("vin") vin: String, @Body reason: DeleteReason): Observable<String>

    @DELETE("garage/{vin}/connectivity")
    fun disconnectCar(@Path("vin") vin: String?): Observable<Response<Void>>

    @PATCH("garage")
    fun patchGarage(@Body patch: CarPatchRequest): Observable<List<Car>>

    @GET("garage/{vin}/connectivity")
    fun getConnectivity(@Path("vin") vin: String): Single<ConnectivityResponse>

    @POST("garage/{vin}/otp")
    fun postSendOtp(@Path("vin") vin: String): Observable<Response<Void>>

    @POST("garage/{vin}/otp/{code}")
    fun postValidOtp(@Path("vin") vin: String, @Path("code") code: String): Single<Response<Void>>

    @POST("garage/{vin}/pairing/{code}")
    fun postValidatePairingZe(@Path("vin") vin: String, @Path("code") code: String): Single<Response<Void>>
}

/** A car to add to the garage, by its VIN or registration number. */
data class AddCarRequest(val vin: String? = null, val registrationNumber: String? = null)

/** What the car page lets the user change about a car. */
data class CarPatchRequest(val vin: String?, val label: String?, val mileage: String?, val annualMileage: String?)

fun BoundCar.toPatchRequest() = CarPatchRequest(vin, label, mileage, annualMileage)
