package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import java.util.Locale
import javax.inject.Inject

/**
 * Tells certificate (SSL) failures apart by their message and shows the blocking error popups:
 * a title (optional), a message and one OK button that runs the caller's follow-up, such as the
 * logout after a certificate error.
 */
class ErrorPopupHelper @Inject constructor() {

    /**
     * True when the message is one of a failed TLS handshake or certificate check: an
     * SSLHandshakeException's message, a pinning or trust-anchor failure, or the
     * "SSL_CERTIFICATE_ERROR" code of the error converters.
     */
    fun isErrorSsl(errorMessage: String?): Boolean {
        if (errorMessage.isNullOrEmpty()) return false
        val text = errorMessage.toLowerCase(Locale.ROOT)
        return SSL_MARKERS.any { text.contains(it) }
    }

    /** Shows the popup for an error; [onDismiss] runs when the user confirms it. */
    fun popupError(activity: Activity, title: String?, message: String?, onDismiss: (() -> Unit)?) =
            popUpStandardError(activity, title, message, onDismiss)

    /**
     * Shows a popup that can't be cancelled by back or outside taps: it closes through its OK
     * button, which then runs [onDismiss]. A null title shows no title.
     */
    fun popUpStandardError(activity: Activity, title: String?, message: String?, onDismiss: (() -> Unit)?) {
        AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    onDismiss?.invoke()
                }
                .show()
    }

    private companion object {
        val SSL_MARKERS = listOf("ssl", "certif", "trust anchor", "handshake", "pinning")
    }
}

/** The name some screens inject [ErrorPopupHelper] under. */
typealias SslErrorHelper = ErrorPopupHelper
