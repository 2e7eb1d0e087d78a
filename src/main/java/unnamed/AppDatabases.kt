package unnamed

/**
 * The app's stored data as one unit, for logout: clearAll ends the stored session. (The databases
 * join it as they come into the build.)
 */
class AppDatabases {

    lateinit var appPreferences: AppPreferences

    /**
     * Blocking; run off the main thread.
     */
    fun clearAll() {
        appPreferences.clearSession()
    }
}
