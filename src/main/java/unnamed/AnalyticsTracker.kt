package unnamed

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelderio.shared.analytics.ScreenView
import java.util.Locale

/**
 * Sends the app's screen views and user events to Firebase Analytics.
 *
 * An event goes out under its category, reduced to the name form Firebase accepts ("Car data"
 * becomes "car_data"), with the action and the optional label as parameters. A screen view goes
 * out as a "page_view" event with the screen name and its section.
 */
object AnalyticsTracker {

    private const val SCREEN_EVENT = "page_view"
    private const val PARAM_SCREEN_NAME = "screen_name"
    private const val PARAM_SCREEN_CATEGORY = "screen_category"
    private const val PARAM_ACTION = "action"
    private const val PARAM_LABEL = "label"

    /** Firebase takes event names of 40 characters at most. */
    private const val MAX_EVENT_NAME_LENGTH = 40

    @JvmStatic
    fun screenView(context: Context, screen: ScreenView) {
        screenView(context, screen.screenName, screen.category)
    }

    @JvmStatic
    fun screenView(context: Context, screenName: String, category: String?) {
        val params = Bundle()
        params.putString(PARAM_SCREEN_NAME, screenName)
        // A screen without a section is sent with its name only.
        if (category != null) {
            params.putString(PARAM_SCREEN_CATEGORY, category)
        }
        FirebaseAnalytics.getInstance(context).logEvent(SCREEN_EVENT, params)
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(context: Context, category: String, action: String, label: String? = null) {
        val params = Bundle()
        params.putString(PARAM_ACTION, action)
        // Events without a label carry the action only.
        if (label != null) {
            params.putString(PARAM_LABEL, label)
        }
        FirebaseAnalytics.getInstance(context).logEvent(eventName(category), params)
    }

    /**
     * "Pairing ZE" gives "pairing_ze": lower case, each run of other characters one underscore,
     * none at either end, 40 characters at most.
     */
    private fun eventName(category: String): String =
            category.toLowerCase(Locale.ROOT)
                    .replace(Regex("[^a-z0-9]+"), "_")
                    .trim('_')
                    .take(MAX_EVENT_NAME_LENGTH)
}
