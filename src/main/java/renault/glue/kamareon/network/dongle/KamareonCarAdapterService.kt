package renault.glue.kamareon.network.dongle

import io.reactivex.Single
import renault.glue.kamareon.models.Cockpit
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import unnamed.DongleResponse

/**
 * The car adapter of the dongle gateway: the cockpit (mileage) a car reports, read with the
 * dongle access token.
 */
interface KamareonCarAdapterService {

    @GET("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/cockpit")
    fun getCockpit(
        @Header("Authorization") token: String,
        @Path("vin") vin: String
    ): Single<Response<DongleResponse<Cockpit?>>>
}
