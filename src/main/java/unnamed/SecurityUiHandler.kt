/*
 * Turns the current phone state into UI. A Google Play problem shows either Google's own dialog or
 * a standard popup, a rooted phone shows a security alert, and every other state does nothing.
 * Each popup's action calls cleanAccount, which logs out, clears the databases, opens
 * LoginActivity and finishes the activity.
 */
package unnamed

import android.app.Activity
import com.bradeza.configurator.central.model.configuration.Konfig
import com.google.android.gms.common.GoogleApiAvailability
import com.pelderio.security.safetynet.models.SecurityInfo
import com.pelderio.security.safetynet.models.TimedSecurityInfo

class SecurityUiHandler(
    val konfig: Konfig, val appCleaner: AppDatabases,
    private val securityFacade: RootDetectionFacade, val wording: Map<String, String>,
    val renaultSecurity: ErrorPopupHelper) {

    fun handleSecurity(activity: Activity) {
        val timedSecurityInfo = securityFacade.checkPhoneState()
        when (timedSecurityInfo.securityInfo) {
            SecurityInfo.GOOGLE_PLAY_UNAVAILABLE -> {
                handleGoogleServicesError(activity,
                        timedSecurityInfo)
            }
            SecurityInfo.ROOTED_PHONE -> {
                renaultSecurity.popUpStandardError(activity,
                        wording.getOrKey("security_alert_title"),
                        wording.getOrKey("anti_root_body")) { cleanAccount(activity) }
            }
            else -> {
            }
        }
    }

    fun <T> cleanAccount(activity: T) where T : Activity {
        LogoutHelper.logoutAndFinish(konfig, appCleaner, activity)
    }

    private fun handleGoogleServicesError(activity: Activity, timedSecurityInfo: TimedSecurityInfo) {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Without a connectionResult, nothing is shown.
        timedSecurityInfo.connectionResult?.let {
            if (googleApiAvailability.isUserResolvableError(it)) {
                // A back press cannot dismiss this dialog. Request code 0 is passed for any
                // result.
                googleApiAvailability.getErrorDialog(activity, it, 0).apply {
                    setCancelable(false)
                    show()
                }
            } else {
                // Unresolvable errors get a popup with no title and Google's error text, and its
                // action logs the user out.
                renaultSecurity.popUpStandardError(activity, null,
                        googleApiAvailability.getErrorString(it)) { cleanAccount(activity) }
            }
        }
    }
}
