/*
 * ViewModel that deletes the Firebase instance ID on a background thread, unless a stored flag
 * says the messaging token was saved to the server.
 */
package unnamed

import com.google.firebase.iid.FirebaseInstanceId
import java.util.concurrent.Executors
import androidx.lifecycle.ViewModel

class MessagingTokenRegistrar : ViewModel() {

    /**
     * Must be assigned before initToken is called, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: AppPreferences

    fun initToken() {
        if (!prefs.getBoolean("TOKEN_MESSAGING_SAVE_TO_SERVER")) {
            val executor = Executors.newSingleThreadExecutor()
            executor.execute(TokenRefreshTask)
            executor.shutdown()
        }
    }

    private object TokenRefreshTask : Runnable {
        override fun run() {
            FirebaseInstanceId.getInstance().deleteInstanceId()
        }

    }

}
