/*
 * Declares a Retrofit call that searches for dealers around a point, with the result arriving once
 * as a Single. The API key and ID token go in headers, while language, country, radius,
 * coordinates and filter go in query parameters.
 */
package com.pelderio.carrepo.network.dealers.dealerships

import com.pelderio.carrepo.models.dealers.SearchDealersResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface DealersEndpointInterface {
    @Headers("accept: application/json")
    @GET("/commerce/v1/dealers")
    fun getDealers(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("radius") radius: Float,
        @Query("lat") lat: String,
        @Query("lon") lon: String,
        @Query("filter") filter: String): Single<SearchDealersResponse>
}
