package renault.glue.kamareon.network.kamareon.auth

import unnamed.Header
import unnamed.Observable
import unnamed.POST
import unnamed.gnu
import unnamed.gnw

/**
 * Both calls return untyped bodies, so callers must parse the token response themselves.
 */
interface KamareonAuthentService {

    @gnw
    @POST("/openam/oauth2/renault/access_token")
    fun getAccessToken(
        @gnu("grant_type") grantType: String,
        @gnu("client_id") clientId: String,
        @gnu("client_secret") clientSecret: String): Observable<Any>

    /**
     * The external token and identity provider go as headers; the other four values go under the
     * keys given.
     */
    @gnw
    @POST("/kauth/json/authenticate")
    fun getAuthenticationToken(
        @Header("ExternalToken") externalToken: String,
        @Header("OriginalIDP") originalIDP: String,
        @gnu("realm") realm: String,
        @gnu("country") country: String,
        @gnu("authIndexType") authType: String,
        @gnu("authIndexValue") authIndex: String): Observable<Any>
}
