package renault.glue.kamareon.network.dongle

import io.reactivex.Single
import renault.glue.kamareon.models.Cockpit
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import unnamed.DongleResponse

/**
 * The dongle's car adapter; its address is the DONGLE_CAR_ADAPTER_TARGET setting (ServiceFactory).
 * The token is the dongle access token, sent as it is stored.
 */
interface KamareonCarAdapterService {

    @GET("/car-adapter/v1/cars/{vin}/cockpit")
    fun getCockpit(
        @Header("Authorization") token: String,
        @Path("vin") vin: String): Single<Response<DongleResponse<Cockpit>>>
}
