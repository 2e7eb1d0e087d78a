package unnamed

import android.app.Application

/**
 * Root of the app's Application: the start sequence itself (Firebase, injection, preferences) is
 * in the subclass's onCreate.
 */
abstract class BaseApplication : Application()
