/*
 * Builds a dialog with one numeric field and hands whatever text is typed to a listener the caller
 * registers. newInstance stores which title to show in the fragment arguments, and onCreateDialog
 * reads it back to pick the wording key. setMileageDialogListener must be called before the user
 * validates, or the text reaches no one.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks for the new mileage (or annual mileage) of a car without connection; validating hands the
 * typed text to [MileageDialogListener.onSuccess] (StaticMileageFragment then asks to confirm).
 */
class EditMileageDialog : DialogFragment() {

    interface MileageDialogListener {
        fun onSuccess(newMileageInput: String?)
    }

    /**
     * Kept only in this field, not in the arguments, so a dialog recreated by the fragment manager
     * has no listener until it is set again.
     */
    private var mileageDialogListener: MileageDialogListener? = null

    fun setMileageDialogListener(listener: MileageDialogListener) {
        mileageDialogListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val wording = ConfigManager.getInstance(requireContext()).wording
        // The number input type only shapes the keyboard; the text is passed on unparsed and may
        // be empty.
        val input = EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        // Missing arguments read as not annual, so the plain mileage title is the default.
        val titleKey = if (arguments?.getBoolean(SHOW_ANNUAL_MILEAGE) == true) "mileage_annual_distance" else "carpage_mileage"
        return AlertDialog.Builder(requireContext())
            .setTitle(wording.getOrKey(titleKey))
            .setView(input)
            .setPositiveButton(wording.getOrKey("generic_validate")) { _, _ -> mileageDialogListener?.onSuccess(input.text.toString()) }
            .setNegativeButton(wording.getOrKey("generic_cancel"), null)
            .create()
    }

    companion object {
        private const val SHOW_ANNUAL_MILEAGE = "show_annual_mileage"

        @JvmStatic
        fun newInstance(showAnnualMileage: Boolean) = EditMileageDialog().apply {
            arguments = Bundle().apply { putBoolean(SHOW_ANNUAL_MILEAGE, showAnnualMileage) }
        }
    }
}
