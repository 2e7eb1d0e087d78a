package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import timber.log.Timber

/**
 * Logs the screens as they come and go and counts the started ones, so the app knows whether it
 * is in front.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Timber.d("created %s", activity.javaClass.simpleName)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        Timber.d("resumed %s", activity.javaClass.simpleName)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        Timber.d("destroyed %s", activity.javaClass.simpleName)
    }

    companion object {
        @Volatile
        private var startedCount = 0

        @JvmStatic
        fun isInForeground() = startedCount > 0
    }
}
