/*
 * Modal warning shown before the language is changed. Its wording comes from an injected map, and
 * it offers a "don't show again" checkbox. Only the OK button closes it: when the box is checked,
 * the OK listener stores hide_language_warning as true in AppPreferences and then dismisses the
 * dialog. Injection happens in onAttach, which runs before onCreateDialog reads the wording.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.accenture.bradeza.R
import javax.inject.Inject
import dagger.android.support.AndroidSupportInjection

class LanguageWarningDialog : DialogFragment() {
    companion object {
        @JvmStatic
        val TAG = LanguageWarningDialog::class.simpleName
    }

    @Inject
    lateinit var wording: Map<String, String>

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so wording is set by the time onCreateDialog
        // builds the dialog.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    class WarningOkClickListener(
        private val view: View
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // The preference is written only when the box is checked. Leaving it unchecked never
            // stores false, so an earlier opt-out stays in place.
            if (view.findViewById<CheckBox>(R.id.checkbox).isChecked) {
                AppPreferences.getInstance().setBoolean("hide_language_warning", true)
            }
            dialog.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity(), R.style.AlertDialogCustom).run {
            // Inflated with a null parent because setView lets the AlertDialog place the view in
            // its own layout.
            val view = LayoutInflater.from(this@LanguageWarningDialog.context).inflate(R.layout.dialog_change_language_warning, null)
            view.findViewById<TextView>(R.id.warning_textview).text =
                wording.getOrKey("dialog_change_language_text")
            view.findViewById<CheckBox>(R.id.checkbox).text =
                wording.getOrKey("generic_dialog_dont_show")
            setView(view)

            setTitle(wording.getOrKey("generic_title_attention"))
            setCancelable(false)
            // DialogFragment applies its own cancelable flag to the dialog it shows, so it is set
            // here as well as on the builder. This keeps back presses and outside taps from
            // closing the dialog.
            this@LanguageWarningDialog.isCancelable = false
            setPositiveButton(wording.getOrKey("generic_ok"), WarningOkClickListener(view))

            create()
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
