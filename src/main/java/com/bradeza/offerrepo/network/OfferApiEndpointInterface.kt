/*
 * Retrofit GETs for the offers of one car, addressed by the vin in the path, or of one person,
 * addressed by loginId. Both send the two auth headers and the country, lang, page and size
 * queries. Each emits OfferResponse through a Flowable.
 */
package com.bradeza.offerrepo.network

import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.OfferResponse

/**
 * The commercial offers of a car or of the user, one page at a time.
 */
interface OfferApiEndpointInterface {

    /**
     * Page and size are texts, so Retrofit puts them in the URL exactly as given.
     */
    @GET("/commerce/v1/vehicles/{vin}/offers")
    fun getCarOffers(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Path("vin") vin: String,
        @Query("country") country: String,
        @Query("lang") lang: String,
        @Query("page") page: String,
        @Query("size") size: String
    ): Flowable<OfferResponse>

    /**
     * The loginId is a path segment here, while getCarOffers uses the vin in the same place.
     */
    @GET("/commerce/v1/persons/{loginId}/offers")
    fun getUserOffers(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Path("loginId") loginId: String,
        @Query("country") country: String,
        @Query("lang") lang: String,
        @Query("page") page: String,
        @Query("size") size: String
    ): Flowable<OfferResponse>
}
