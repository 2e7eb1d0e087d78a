package unnamed

import android.content.Context

/**
 * Sends one "start" event per process, with the build's environment and country.
 */
object AppStartTracker {

    @Volatile
    private var sent = false

    @JvmStatic
    fun applicationStart(context: Context, environment: String, country: String) {
        if (!sent) {
            sent = true
            trackEvent(context, "Application", "Start", "$environment-$country")
        }
    }
}
