/*
 * Central logout path: it signs out of Gigya and clears local databases, and can also send the
 * user back to LoginActivity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.accenture.bradeza.features.unloggedhome.LoginActivity
import com.bradeza.configurator.central.model.configuration.Konfig
import java.util.concurrent.Executors

object LogoutHelper {

    @JvmStatic
    fun logoutAndFinish(konfig: Konfig, appCleaner: AppDatabases, activity: Activity) {
        val context = activity as Context
        logout(konfig, appCleaner, context)

        // Clearing runs in the background, so LoginActivity can start before the databases are
        // empty. CLEAR_TOP closes activities above an existing login screen.
        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finish()
    }

    @JvmStatic
    fun logout(konfig: Konfig, appCleaner: AppDatabases, context: Context) {
        GigyaLogout.logOut(konfig, context)
        val executor = Executors.newSingleThreadExecutor()
        executor.execute { appCleaner.clearAll() }
        // shutdown lets the queued clearAll finish and then frees the thread. Nothing here waits
        // for it.
        executor.shutdown()
    }

}
