package unnamed

import android.content.Context

/**
 * The config file's visibility switches as the tab registry and the map screens read them; they
 * come from KonfigStore, so a new config file shows here too.
 */
class AppConfiguration private constructor(private val context: Context) {

    val visibilityMap: Map<String, Boolean>?
        get() = KonfigStore.getInstance(context).visibilityMap

    companion object holder {
        @Volatile
        private var instance: AppConfiguration? = null

        fun getInstance(context: Context): AppConfiguration =
                instance ?: synchronized(this) {
                    instance ?: AppConfiguration(context.applicationContext).also { instance = it }
                }
    }
}
