package com.pelderio.authentication.kamereon

import com.pelderio.authentication.kamereon.models.KamereonToken
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The car gateway token of an account, from the commerce API: sent as "Bearer <idToken>" in the
 * X-Kamereon-Authorization header of the car gateway calls.
 */
interface RxAuthEndpointInterface {

    @GET("/commerce/v1/accounts/{accountId}/kamereon/token")
    @Headers("accept: application/json")
    fun getKamereonToken(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Path("accountId") accountId: String,
        @Query("country") country: String
    ): Observable<KamereonToken>

    @GET("/commerce/v1/accounts/{accountId}/kamereon/token")
    @Headers("accept: application/json")
    fun getKamereonTokenSingle(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Path("accountId") accountId: String,
        @Query("country") country: String
    ): Single<KamereonToken>
}
