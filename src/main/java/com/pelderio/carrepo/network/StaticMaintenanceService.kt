/*
 * Declares a Retrofit call that fetches a vehicle's static maintenance plan, with the plan flag
 * fixed in the path. The API key and ID token go in headers, the account and VIN in path segments,
 * and country and language in query parameters.
 */
package com.pelderio.carrepo.network

import com.pelderio.carrepo.models.StaticMaintenance
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface StaticMaintenanceService {
    @Headers("accept: application/json")
    @GET("/commerce/v1/accounts/{accountId}/vehicles/{vin}/details?staticMaintenancePlan=true")
    fun getStaticMaintenance(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Path("accountId") accountId: String,
        @Path("vin") vin: String,
        @Query("country") country: String,
        @Query("lang") lang: String
    ): Observable<Response<StaticMaintenance>>

}
