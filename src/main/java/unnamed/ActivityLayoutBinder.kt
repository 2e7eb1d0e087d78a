/*
 * Localizes every activity as it starts. On construction it registers lifecycle callbacks with the
 * application. Each time an activity starts, its decor root view goes to the LayoutLocalizer,
 * which walks the view tree and applies wording and visibility. The other lifecycle callbacks do
 * nothing.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup

class ActivityLayoutBinder constructor(private val application: Application,
                                       private val layoutIterator: LayoutLocalizer) {

    init {
        manage(application)
    }

    private fun manage(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityStarted(activity: Activity) {
                // This runs on every start, so views are localized again each time the activity
                // comes back to the foreground.
                layoutIterator.getLayouts(activity.window.decorView.rootView as ViewGroup)
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityDestroyed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {}
        })
    }
}
