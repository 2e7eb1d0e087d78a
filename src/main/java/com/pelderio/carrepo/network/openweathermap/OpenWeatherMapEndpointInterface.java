/*
 * Declares a single current-weather query for a latitude/longitude pair, returning one parsed
 * response as a Single.
 */
package com.pelderio.carrepo.network.openweathermap;

import com.pelderio.carrepo.models.openweathermap.CurrentWeatherResponse;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface OpenWeatherMapEndpointInterface {

    /**
     * The API key travels as the APPID query parameter rather than a header; units and lang are
     * passed through unchanged.
     */
    @GET("/data/2.5/weather")
    @Headers({"accept: application/json"})
    Single<CurrentWeatherResponse> getCurrentWeather(@Query("lat") double lat,
                                                     @Query("lon") double lon,
                                                     @Query("units") String unit,
                                                     @Query("lang") String lang,
                                                     @Query("APPID") String APPID);
}
