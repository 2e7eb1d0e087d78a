package unnamed

import android.content.Context

/**
 * Screen views and events of the charge planner and the car characteristics, handed on to
 * [AnalyticsTracker].
 */
object Analytics {

    @JvmStatic
    fun screenView(context: Context, screenName: String, category: String?) {
        AnalyticsTracker.screenView(context, screenName, category)
    }

    @JvmStatic
    fun trackEvent(context: Context, category: String, action: String) {
        AnalyticsTracker.trackEvent(context, category, action)
    }
}
