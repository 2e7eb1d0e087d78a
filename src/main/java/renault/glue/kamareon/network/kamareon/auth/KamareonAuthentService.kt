/*
 * Declares two form-encoded Retrofit POST calls that obtain tokens. Both emit an untyped
 * Observable<Any>, so callers must inspect or cast the parsed body themselves.
 */
package renault.glue.kamareon.network.kamareon.auth

import retrofit2.http.Header
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded

interface KamareonAuthentService {

    @FormUrlEncoded
    @POST("/openam/oauth2/renault/access_token")
    fun getAccessToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String): Observable<Any>

    /**
     * The external token and the identity provider go as headers, while realm, country and the
     * auth index go as form fields.
     */
    @FormUrlEncoded
    @POST("/kauth/json/authenticate")
    fun getAuthenticationToken(
        @Header("ExternalToken") externalToken: String,
        @Header("OriginalIDP") originalIDP: String,
        @Field("realm") realm: String,
        @Field("country") country: String,
        @Field("authIndexType") authType: String,
        @Field("authIndexValue") authIndex: String): Observable<Any>
}
