package com.accenture.myrenault.errorhandling

import android.app.Activity
import android.view.View
import com.pelderio.shared.errorhandling.ErrorDisplayHandler

/**
 * The errors of the car gateway (Kamereon v2) as the app shows them: each one the wording key of
 * its text, and, for an error the gateway answers, the error code it answers with.
 */
enum class Kamereon2ErrorEnum(val code: String?, val wordingKey: String) : ErrorDisplayHandler {
    /** Any error the app has no particular text for. */
    GENERIC(null, "banner_title_oups"),

    /** The device is offline, so the gateway was not reached. */
    NO_INTERNET(null, "generic_nodata");

    override fun displayError(activity: Activity, view: View, wording: Map<String, String>) =
        showErrorBanner(activity, view, wording, wordingKey)

    companion object {
        /**
         * The error the gateway means by [code], or null for a code the app does not know.
         */
        @JvmStatic
        fun fromString(code: String): Kamereon2ErrorEnum? = values().firstOrNull { it.code == code }
    }
}
