package com.accenture.bradeza.notifications

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import unnamed.AppPreferences
import com.neolane.android.v1.Neolane
import unnamed.PushRegistration
import unnamed.PushRegistrationThread

/**
 * This service is called when the firebase token refreshes. When it occurs, the
 * new token is sent to the server.
 *
 * @see FirebaseInstanceIdService
 */
class RenaultMessagingIDService : FirebaseInstanceIdService() {

    /**
     * Method to register the token to the server.
     * @param token The token reference of the device to register.
     * @param personId The user identifier linked to the device.
     */
    private fun registerDeviceToServer(token: String?, personId: String?) {
        // Registration is skipped when either value is missing, for instance before PERSON_ID has
        // been stored; this path doesn't retry it later.
        if (token != null && personId != null) {
            // The request runs on its own thread so onTokenRefresh returns at once;
            // TokenSaveCallback records the outcome.
            PushRegistrationThread(PushRegistration(Neolane.getInstance()), token, personId, this, TokenSaveCallback()).start()
        }
    }

    /**
     * The Application's token is to be sent to our Application Server.
     */
    override fun onTokenRefresh() {
        // Fetch updated Instance ID token and notify our app's server of any changes (if applicable).
        val mToken = FirebaseInstanceId.getInstance().token
        val personId = AppPreferences.getInstance().getString("PERSON_ID")
        this.registerDeviceToServer(mToken, personId)
    }
}
