package com.pelderio.shared.errorhandling

import android.app.Activity
import android.view.View

/**
 * An error as a screen shows it: shown on [view] of [activity], in the words of [wording].
 */
interface ErrorDisplayHandler {
    fun displayError(activity: Activity, view: View, wording: Map<String, String>)
}
