/*
 * Handles cancel on the confirmation dialog: it closes that dialog and reopens the fragment's
 * mileage entry dialog so another value can be typed.
 */
package com.accenture.bradeza.features.carmileage

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class EditMileageListener(
        private val dialog: AlertDialog,
        private val fragment: StaticMileageFragment,
        private val mileage: Long) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        // Show edit mileage dialog again
        fragment.showEditMileageDialog()
    }
}
