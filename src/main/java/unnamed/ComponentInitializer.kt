package unnamed

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * Sets up the WorkManager that runs the token worker (KamereonAuthWorker): the app's manifest
 * declares no initializer for it, so it is set up here, once per process.
 */
object ComponentInitializer {

    @Volatile
    private var initialized = false

    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        if (!initialized) {
            WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
            initialized = true
        }
    }
}
