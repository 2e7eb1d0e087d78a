package com.accenture.myrenault.errorhandling

import android.app.Activity
import android.view.View
import com.pelderio.shared.errorhandling.ErrorDisplayHandler

/**
 * The errors of the route planner (BeNomad) as the app shows them: each one the wording key of its
 * text, and, for an error the planner answers, the error code it answers with.
 */
enum class BenomadErrorEnum(val code: String?, val wordingKey: String) : ErrorDisplayHandler {
    /** Any error the app has no particular text for. */
    GENERIC(null, "banner_title_oups");

    override fun displayError(activity: Activity, view: View, wording: Map<String, String>) =
        showErrorBanner(activity, view, wording, wordingKey)

    companion object {
        /**
         * The error the planner means by [code], or null for a code the app does not know.
         */
        @JvmStatic
        fun fromString(code: String): BenomadErrorEnum? = values().firstOrNull { it.code == code }
    }
}
