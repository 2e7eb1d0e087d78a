package unnamed

import android.content.Context
import android.util.Base64
import com.google.android.gms.safetynet.SafetyNetClient
import com.google.android.gms.tasks.Tasks
import com.pelderio.security.safetynet.models.SecurityInfo
import org.json.JSONObject
import java.security.SecureRandom

/**
 * Runs the SafetyNet attestation and reads its verdict. Blocking: call it off the main thread.
 */
class RootDetector(val context: Context, private val safetyNetClient: SafetyNetClient) {

    fun runSafetyNetTest(): SecurityInfo = try {
        val nonce = ByteArray(24).also { SecureRandom().nextBytes(it) }
        val jws = Tasks.await(safetyNetClient.attest(nonce, context.packageName)).jwsResult
        val payload = JSONObject(String(Base64.decode(jws.split(".")[1], Base64.URL_SAFE)))
        check(payload.optString("nonce") == Base64.encodeToString(nonce, Base64.NO_WRAP))
        if (payload.optBoolean("ctsProfileMatch") && payload.optBoolean("basicIntegrity"))
            SecurityInfo.SAFE_PHONE
        else SecurityInfo.ROOTED_PHONE
    } catch (e: Exception) {
        // No verdict (no network, service error, an answer to another nonce): asked again on the next launch.
        SecurityInfo.VERIFICATION_FAILED
    }
}
