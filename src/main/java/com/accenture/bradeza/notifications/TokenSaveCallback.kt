package com.accenture.bradeza.notifications

import com.neolane.android.v1.NeolaneException
import java.io.IOException
import unnamed.AppPreferences
import unnamed.PushRegistration

/**
 * Callback used for the device registration asynchronous task.
 */
class TokenSaveCallback : PushRegistration.Callback {
    /**
     * Called when the device registration completed successfully; marks the token as saved on the server.
     */
    override fun onComplete(result: String?, extra: Any?) {
        // The flag is set only here, on success; the failure callbacks below leave the stored
        // value as it was.
        AppPreferences.getInstance().setBoolean("TOKEN_MESSAGING_SAVE_TO_SERVER", true)
    }

    /**
     * Called when the device registration failed because of an IOException.
     */
    override fun onIOException(e: IOException?, extra: Any?) {
    }

    /**
     * Called when the device registration failed
     * because of a NeolaneException.
     */
    override fun onNeolaneException(e: NeolaneException?, extra: Any?) {
    }
}
