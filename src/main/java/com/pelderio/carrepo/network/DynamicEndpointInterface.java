/*
 * Fetches the raw body of any URL given at call time; the @Url argument replaces the Retrofit base
 * URL.
 */
package com.pelderio.carrepo.network;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DynamicEndpointInterface {
    @GET
    Observable<ResponseBody> getRemoteFile(@Url String url);
}
