package unnamed

import android.content.Context

/**
 * The app's resources for the classes that are not screens.
 */
class ResourceProvider(context: Context) {
    val resources = context.applicationContext.resources
}
