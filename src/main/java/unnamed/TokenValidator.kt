package unnamed

import android.util.Base64
import org.json.JSONException
import org.json.JSONObject

/**
 * Tells whether a JWT can still be sent: it has the three parts of a JWT and its "exp" claim lies
 * in the future.
 */
object TokenValidator {

    @JvmStatic
    fun isTokenValid(jwt: String?): Boolean {
        val expiresAtSeconds = claims(jwt)?.optLong("exp", 0L) ?: return false
        return expiresAtSeconds * 1000L > System.currentTimeMillis()
    }

    /** The claims of [jwt]; null when it is not a JWT whose payload reads. */
    @JvmStatic
    fun claims(jwt: String?): JSONObject? {
        val parts = jwt?.split('.') ?: return null
        if (parts.size != 3) {
            return null
        }
        return try {
            val payload = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            JSONObject(String(payload, Charsets.UTF_8))
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: JSONException) {
            null
        }
    }
}
