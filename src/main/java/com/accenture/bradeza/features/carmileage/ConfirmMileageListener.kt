/*
 * Saves the entered mileage on the fragment and closes the confirmation dialog, but only while
 * isConnectivityActive reports true for the fragment's context.
 */
package com.accenture.bradeza.features.carmileage

import android.view.View
import androidx.appcompat.app.AlertDialog
import unnamed.isConnectivityActive

internal class ConfirmMileageListener(
        private val dialog: AlertDialog,
        private val fragment: StaticMileageFragment,
        private val mileage: Long) : View.OnClickListener {

    override fun onClick(view: View) {
        // With no connectivity the dialog stays open and nothing is sent, so the user can tap
        // again.
        if (isConnectivityActive(fragment.context)) {
            fragment.setMileage(mileage)
            dialog.dismiss()
        }
    }
}
