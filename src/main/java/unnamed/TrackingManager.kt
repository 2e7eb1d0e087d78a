package unnamed

import android.content.Context

/**
 * The profile pages' events, handed on to [AnalyticsTracker].
 */
object TrackingManager {

    @JvmStatic
    @JvmOverloads
    fun trackEvent(context: Context, category: String, action: String, label: String? = null) {
        AnalyticsTracker.trackEvent(context, category, action, label)
    }
}
