package unnamed

import android.content.Context

/*
 * Top-level forms of AnalyticsTracker: with the context as receiver or as first argument. The two
 * forms compile to the same JVM signature, so the second one carries its own JVM name.
 */

fun Context.trackEvent(category: String, action: String, label: String? = null) {
    AnalyticsTracker.trackEvent(this, category, action, label)
}

@JvmName("trackEventWithContext")
fun trackEvent(context: Context, category: String, action: String, label: String? = null) {
    AnalyticsTracker.trackEvent(context, category, action, label)
}

fun Context.screenView(screenName: String, category: String?) {
    AnalyticsTracker.screenView(this, screenName, category)
}

@JvmName("screenViewWithContext")
fun screenView(context: Context, screenName: String, category: String?) {
    AnalyticsTracker.screenView(context, screenName, category)
}
