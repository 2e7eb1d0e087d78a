/*
 * Signs the user out of the Gigya SDK, and first initializes the SDK with the configured API key
 * when it is not yet initialized.
 */
package unnamed

import android.content.Context
import com.gigya.socialize.android.GSAPI
import com.bradeza.configurator.central.model.configuration.Konfig

object GigyaLogout {

    @JvmStatic
    fun logOut(konfig: Konfig, context: Context) {
        // A valid session is logged out directly. An uninitialized SDK is initialized and then
        // logged out. If neither applies, no logout call is made.
        val gsapiContext = GSAPI.getInstance()
        if (gsapiContext.appContext != null && gsapiContext.session != null && gsapiContext.session.isValid) {
            GSAPI.getInstance().logout()
            return
        }
        val apiKey = konfig.gigyaTarget.apikey
        if (!GigyaInitializer.initialized) {
            GigyaInitializer.initGigya(context, apiKey)
            GSAPI.getInstance().logout()
            return
        }
        // The exception is only created, never thrown
        NullPointerException("GSAPI context == null")
    }

}
