package unnamed

import com.accenture.bradeza.activities.common.exceptions.GigyaLoginError

/**
 * Takes the JWT out of an accounts.getJWT answer; an answer with an error code or without a token
 * fails with that code.
 */
object GigyaJwtExtractor {

    @JvmStatic
    fun extract(response: GigyaJwtResponse): String {
        val token = response.idToken
        if (response.errorCode != 0 || token.isNullOrEmpty()) {
            throw GigyaLoginError(response.errorCode)
        }
        return token
    }
}
