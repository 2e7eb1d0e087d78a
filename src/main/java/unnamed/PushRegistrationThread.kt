package unnamed

import android.content.Context

/**
 * Runs one push registration off the calling thread; callback is told the outcome on this thread.
 */
class PushRegistrationThread(
    private val registration: PushRegistration,
    private val token: String,
    private val userKey: String,
    private val context: Context,
    private val callback: PushRegistration.Callback
) : Thread("PushRegistration") {

    override fun run() {
        registration.registerDevice(token, userKey, context, callback)
    }
}
