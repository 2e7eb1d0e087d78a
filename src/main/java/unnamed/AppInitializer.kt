package unnamed

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * First step of the start: the default FirebaseApp, from the google-services values, that
 * analytics and messaging stand on.
 */
object AppInitializer {

    @JvmStatic
    fun init(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }
}
