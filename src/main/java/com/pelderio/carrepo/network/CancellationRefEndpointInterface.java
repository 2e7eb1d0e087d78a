/*
 * Declares a Retrofit call that fetches the cancellation reasons for a reference code, country and
 * locale, delivered as a Single that emits one parsed list or an error.
 */
package com.pelderio.carrepo.network;

import unnamed.DeletionReasonList;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface CancellationRefEndpointInterface {
    @GET("commerce/v1/entities/countries-values?")
    @Headers({"accept: application/json"})
    Single<DeletionReasonList> getCancellationReasons(@Header("apiKey") String apiKey, @Header("x-gigya-id_token") String idToken, @Query("referenceCode") String referenceCode, @Query("country") String country, @Query("locale") String locale);
}
