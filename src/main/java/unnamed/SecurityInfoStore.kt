/*
 * Persists the last TimedSecurityInfo as JSON under one preferences key, and treats parse or
 * serialization failures as absent data.
 */
package unnamed

import com.pelderio.security.safetynet.models.TimedSecurityInfo
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException

class SecurityInfoStore(val preferencesManager: AppPreferences, val moshi: Moshi) : CruSupport<TimedSecurityInfo> {

    /**
     * Returns null when the key is unset or the stored JSON cannot be parsed.
     */
    override fun read(): TimedSecurityInfo? = try {
        preferencesManager.getString("LAST_STATUS_SEC")?.let {
            TimedSecurityInfo.fromJson(moshi, it)
        }
    } catch (exception: IOException) {
        null
    } catch (exception: JsonDataException) {
        null
    }

    override fun createOrUpdate(securityInfo: TimedSecurityInfo) {
        val json = try {
            securityInfo.toJSON(moshi)
        } catch (exception: IOException) {
            null
        } catch (exception: JsonDataException) {
            null
        }
        // A failed serialization leaves the previously stored value in place.
        if (json != null) preferencesManager.setString("LAST_STATUS_SEC", json)
    }
}
