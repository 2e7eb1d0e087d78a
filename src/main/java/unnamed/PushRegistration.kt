package unnamed

import android.content.Context
import com.neolane.android.v1.Neolane
import com.neolane.android.v1.NeolaneException
import java.io.IOException

/**
 * Registers the device's push token for a user on the campaign platform, through its session.
 */
class PushRegistration(private val neolane: Neolane) {

    /**
     * Told how a registration ended; extra is the value handed to [registerDevice].
     */
    interface Callback {
        fun onComplete(result: String?, extra: Any?)

        fun onIOException(e: IOException?, extra: Any?)

        fun onNeolaneException(e: NeolaneException?, extra: Any?)
    }

    /**
     * Registers token for userKey, blocking, and tells callback the outcome: onComplete gets the
     * registered token.
     */
    fun registerDevice(token: String, userKey: String, context: Context, callback: Callback, extra: Any? = null) {
        try {
            neolane.registerDevice(token, userKey, null, context)
        } catch (e: NeolaneException) {
            callback.onNeolaneException(e, extra)
            return
        } catch (e: IOException) {
            callback.onIOException(e, extra)
            return
        }
        callback.onComplete(token, extra)
    }
}
