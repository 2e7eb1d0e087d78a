/*
 * Retrofit turns each method into a GET on a maps path, and RxJava's Single emits the one parsed
 * answer or an error. Every call first sends the same two headers, an API key and an id token, and
 * then its query parameters. Nullable parameters are left out of the URL by Retrofit when null.
 * The other parameters are always sent, with Int values written as decimal text.
 */
package com.bradeza.googleservices.network

import com.bradeza.googleservices.models.autocomplete.AutocompleteResponse
import com.bradeza.googleservices.models.directions.DirectionsResponse
import com.bradeza.googleservices.models.distancematrix.DistanceMatrix
import com.bradeza.googleservices.models.findplace.FindPlaceResponse
import com.bradeza.googleservices.models.geocode.GeocodeResponse
import com.bradeza.googleservices.models.placedetails.PlaceDetailsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The maps proxy: the places, geocoding, directions and distance services, reached with the
 * account's API key and token. Positions are "lat,lng" texts.
 */
interface MapEndpointInterface {

    /**
     * Origin, destination and waypoints each go as one query value; the answer lists the routes
     * with their legs.
     */
    @GET("/maps/api/directions/json")
    fun retrieveDirections(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("waypoints") waypoints: String,
        @Query("language") language: String
    ): Single<DirectionsResponse>

    /**
     * A null location or types leaves that parameter out of the URL, but radius is always sent.
     */
    @GET("/maps/api/place/autocomplete/json")
    fun getAutocomplete(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Query("language") language: String,
        @Query("input") input: String,
        @Query("location") location: String?,
        @Query("radius") radius: Int,
        @Query("types") types: String?
    ): Single<AutocompleteResponse>

    /**
     * The URL parameter is named placeid, without a capital; the answer wraps one place in its
     * result.
     */
    @GET("/maps/api/place/details/json")
    fun getPlaceDetails(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Query("placeid") placeId: String,
        @Query("language") language: String
    ): Single<PlaceDetailsResponse>

    /**
     * A null address is left out of the URL, so the lookup can go by latlng alone.
     */
    @GET("/maps/api/geocode/json")
    fun getAddress(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Query("address") address: String?,
        @Query("language") language: String,
        @Query("latlng") latLng: String
    ): Single<GeocodeResponse>

    /**
     * A null mode is left out. units takes a unit-system text such as those that Units gives.
     */
    @GET("/maps/api/distancematrix/json")
    fun getDistanceMatrix(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Query("mode") mode: String?,
        @Query("units") units: String,
        @Query("origins") origins: String,
        @Query("destinations") destinations: String
    ): Single<DistanceMatrix>

    /**
     * Takes a single type, unlike getAutocomplete's types; the answer is the nearby places with
     * their status.
     */
    @GET("/maps/api/place/nearbysearch/json")
    fun searchNearby(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Query("location") location: String,
        @Query("radius") radius: Int,
        @Query("type") type: String,
        @Query("language") language: String
    ): Single<FindPlaceResponse>
}
