/*
 * Declares one Retrofit GET that looks up points of interest around a coordinate within a radius,
 * filtered by an integer type, and emits the ChargingSpot list once.
 */
package renault.glue.kamareon.network.remoteservices

import renault.glue.kamareon.models.chargingspot.ChargingSpot
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

interface RxKamereonBffEndpointInterface {
    @GET("/bff-web/v1/poi")
    fun getChargingSpots(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("radius") radius: Float,
        @Query("type") type: Int
    ): Single<List<ChargingSpot>>
}
