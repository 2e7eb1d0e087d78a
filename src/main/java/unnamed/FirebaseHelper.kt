package unnamed

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseHelper {

    /**
     * Turns the collection of analytics events on or off for this installation.
     */
    @JvmStatic
    fun initFirebaseAnalytics(context: Context, enabled: Boolean) {
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(enabled)
    }
}
