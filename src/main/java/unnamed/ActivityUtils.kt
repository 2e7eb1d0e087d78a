package unnamed

import android.app.Activity
import android.content.pm.ActivityInfo
import dagger.android.AndroidInjection

/**
 * Entry helpers a screen calls first thing in onCreate, before super.onCreate: each one fills the
 * activity's injected fields from the application's dagger-android graph
 * (AndroidInjection). The screens call it under several names.
 */
object ActivityUtils {

    @JvmStatic
    fun inject(activity: Activity) {
        AndroidInjection.inject(activity)
    }

    @JvmStatic
    fun init(activity: Activity) = inject(activity)

    @JvmStatic
    fun prepare(activity: Activity) = inject(activity)

    @JvmStatic
    fun setup(activity: Activity) = inject(activity)

    @JvmStatic
    fun setupActivity(activity: Activity) = inject(activity)

    @JvmStatic
    fun setupWindow(activity: Activity) = inject(activity)

    /**
     * Injects the activity and keeps it in portrait whatever the device orientation.
     */
    @JvmStatic
    fun lockPortrait(activity: Activity) {
        inject(activity)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

/** Same as [ActivityUtils.lockPortrait] for the activity it is called on. */
fun Activity.lockPortrait() = ActivityUtils.lockPortrait(this)
