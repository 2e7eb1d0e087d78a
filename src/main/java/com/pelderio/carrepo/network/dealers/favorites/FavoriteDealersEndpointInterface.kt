/*
 * Declares two Retrofit calls on the same preferred-dealer resource of a vehicle within an
 * account. A PUT sets the dealer from a JSON body and returns the raw response body. A DELETE
 * clears it and reports only completion or error.
 */
package com.pelderio.carrepo.network.dealers.favorites

import com.pelderio.carrepo.models.dealers.favorites.PostDealerPayload
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FavoriteDealersEndpointInterface {
    @Headers("accept: application/json")
    @PUT("/commerce/v1/accounts/{accountId}/vehicles/{vin}/preferred-dealer")
    fun changeFavoriteDealer(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Path("accountId") accountId: String,
        @Path("vin") vin: String,
        @Query("country") country: String,
        @Body payload: PostDealerPayload
    ): Single<ResponseBody>

    /**
     * The generic HTTP annotation is used with hasBody false, so the DELETE sends no body.
     * updateAllDealers defaults to false, and Retrofit leaves out a query parameter whose value is
     * null.
     */
    @Headers("accept: application/json")
    @HTTP(method = "DELETE", path = "/commerce/v1/accounts/{accountId}/vehicles/{vin}/preferred-dealer", hasBody = false)
    fun deleteFavoriteDealer(@Header("apiKey") apiKey: String,
                             @Header("x-gigya-id_token") idToken: String,
                             @Path("accountId") accountId: String,
                             @Path("vin") vin: String,
                             @Query("country") country: String,
                             @Query("brand") brand: String,
                             @Query("updateAllDealers") updateAllDealers: Boolean? = false): Completable

}
