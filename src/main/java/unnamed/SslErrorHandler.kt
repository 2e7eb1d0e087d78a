/*
 * Implementers supply the config, cleaner, wording and popup helper. In return they get a default
 * handler that shows a certificate alert only for messages recognized as SSL errors, and logs out
 * when the alert's action runs.
 */
package unnamed

import android.app.Activity
import com.bradeza.configurator.central.model.configuration.Konfig

interface SslErrorHandler {
    var konfig: Konfig
    var appCleaner: AppDatabases

    var wording: Map<String, String>

    val renaultSecurity: ErrorPopupHelper

    fun handleSslError(activity: Activity, errorMessage: String?) {
        if (renaultSecurity.isErrorSsl(errorMessage)) {
            renaultSecurity.popupError(activity,
                    wording.getOrKey("security_alert_title"),
                    wording.getOrKey("certificate_error")) {
                LogoutHelper.logoutAndFinish(konfig, appCleaner, activity)
            }
        }
    }
}
