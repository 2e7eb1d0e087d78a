package com.accenture.myrenault.errorhandling

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.accenture.myrenault.R
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the wording of [wordingKey] (the key itself when the wording lacks it) in an error-coloured
 * snackbar on [view].
 */
internal fun showErrorBanner(activity: Activity, view: View, wording: Map<String, String>, wordingKey: String) {
    val snackbar = Snackbar.make(view, wording[wordingKey] ?: wordingKey, Snackbar.LENGTH_LONG)
    snackbar.view.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorError))
    snackbar.show()
}
