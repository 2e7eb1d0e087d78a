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
        val parts = jwt?.split('.') ?: return false
        if (parts.size != 3) {
            return false
        }
        return try {
            val payload = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            val expiresAtSeconds = JSONObject(String(payload, Charsets.UTF_8)).optLong("exp", 0L)
            expiresAtSeconds * 1000L > System.currentTimeMillis()
        } catch (e: IllegalArgumentException) {
            false
        } catch (e: JSONException) {
            false
        }
    }
}
