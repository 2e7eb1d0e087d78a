package unnamed

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Keeps the commerce calls signed: a request whose x-gigya-id_token has expired gets a fresh JWT
 * from the accounts API before it goes, and a call answered 401 goes once more with a fresh JWT.
 * The fresh JWT is stored as the session's wired access token.
 */
class GigyaAuthInterceptor(private val gigyaApiService: GigyaApiService) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = request.header(TOKEN_HEADER)
        // No token at all means no session: the server answers such a call itself.
        if (token.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        if (!TokenValidator.isTokenValid(token)) {
            return chain.proceed(request.withToken(renewToken(token)))
        }
        val response = chain.proceed(request)
        if (response.code() != HTTP_UNAUTHORIZED) {
            return response
        }
        response.close()
        return chain.proceed(request.withToken(renewToken(token)))
    }

    private fun renewToken(staleToken: String): String = synchronized(LOCK) {
        val preferences = AppPreferences.getInstance()
        // Another call may have renewed the token in the meantime.
        val stored = preferences.getString(WIRED_ACCESS_TOKEN)
        if (stored != null && stored != staleToken && TokenValidator.isTokenValid(stored)) {
            return stored
        }
        val jwt = GigyaJwtExtractor.extract(gigyaApiService.jwt(preferences.getString(GIGYA_UID)))
        preferences.setString(WIRED_ACCESS_TOKEN, jwt)
        jwt
    }

    private fun Request.withToken(token: String): Request = newBuilder().header(TOKEN_HEADER, token).build()

    private companion object {
        const val TOKEN_HEADER = "x-gigya-id_token"
        const val HTTP_UNAUTHORIZED = 401
        const val WIRED_ACCESS_TOKEN = "com.accenture.renault.WIRED_ACCESS_TOKEN"
        const val GIGYA_UID = "GIGYA_UID"
        val LOCK = Any()
    }
}
