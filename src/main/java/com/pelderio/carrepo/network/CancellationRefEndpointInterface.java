package com.pelderio.carrepo.network;

import unnamed.DeletionReasonList;
import unnamed.Single;
import unnamed.GET;
import unnamed.Header;
import unnamed.Headers;
import unnamed.Query;

/**
 * Lists the deletion reasons for one referenceCode, country and locale, using the same apiKey and
 * id token headers as the vehicle calls.
 */
public interface CancellationRefEndpointInterface {
    @GET("commerce/v1/entities/countries-values?")
    @Headers({"accept: application/json"})
    Single<DeletionReasonList> getCancellationReasons(@Header("apiKey") String apiKey, @Header("x-gigya-id_token") String idToken, @Query("referenceCode") String referenceCode, @Query("country") String country, @Query("locale") String locale);
}
