/*
 * Builds and wires AlertDialogs from a custom layout. buildDialog creates and shows the dialog
 * with null button listeners. The caller then uses setYesNoDialog or setNeutralDialog to put its
 * own click listeners on the buttons, which replaces the default dismiss-on-click. It may also
 * attach an EditText whose text, optionally checked against a regex, enables or disables the
 * positive button. clickableTV separately renders HTML with clickable links.
 */
package unnamed

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.accenture.bradeza.R

class DialogUtils {

    /**
     * A null label leaves its button unset; a layoutId of 0 throws IllegalArgumentException before
     * anything is built.
     */
    fun buildDialog(context: Context, @LayoutRes layoutId: Int, title: String?, positiveLbl: String?, negativeLbl: String?, isKeyboardDisplay: Boolean): AlertDialog {
        var alertDialog: AlertDialog

        val builder = AlertDialog.Builder(context, R.style.AlertDialogCustom)

        when (layoutId) {
            0 -> throw IllegalArgumentException("LayoutId must be != 0")
            else -> builder.setView(layoutId)
        }
        title?.let { builder.setTitle(title) }
        positiveLbl?.let { builder.setPositiveButton(positiveLbl, null) }
        negativeLbl?.let { builder.setNegativeButton(negativeLbl, null) }

        alertDialog = builder.create()
        // The soft keyboard is requested visible when isKeyboardDisplay is true and kept hidden
        // otherwise.
        alertDialog.window?.apply {
            if(isKeyboardDisplay) {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            } else {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            }
        }

        // The dialog is shown here because the button setters below read its buttons, which
        // AlertDialog only creates once shown.
        alertDialog.show()
        return alertDialog
    }

    /*
     * In order to prevent the dialog to close automatically
     * Reset the listener on the pos.button after the show() call
     * @param  input optional field
     * @param  customRegEx custom regex
     * @param  onClickYesEvent OnClickListener
     */
    private fun setInputDialog(dialog: AlertDialog, input: EditText?, customRegEx:String?, onClickYesEvent: View.OnClickListener) {

        // Replacing the button's listener takes over the click, so the dialog stays open unless
        // onClickYesEvent dismisses it.
        val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positive.setOnClickListener(onClickYesEvent)
        input?.apply {
            // The starting state checks only emptiness; after edits, whitespace-only text also
            // disables the button.
            var isEmpty = text.toString().isEmpty();
            positive.isEnabled = !isEmpty

            setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Done clicks the positive button only when it is enabled and is consumed
                    // either way; other actions return false for default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (positive.isEnabled) {
                            positive.performClick()
                        }
                        return true
                    }
                    return false
                }
            })

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable){
                    isEmpty = s.toString().isBlank()
                    // With a regex, the text must be non-blank and match it, as judged by
                    // RegexValidator2.isMatchingRegEx, to enable the button.
                    if (customRegEx != null) {
                        val matchingRegEx = RegexValidator2().isMatchingRegEx(customRegEx, s.toString())
                        positive.isEnabled = !isEmpty && matchingRegEx
                    } else {
                        positive.isEnabled = !isEmpty
                    }
                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }
            })
        }
    }

    /*
     * Override the default behavior.
     * Prevent the dialog to close automatically
     * @param  dialog, dialogtacker
     * @param  input optional field
     * @param  customRegEx custom regex
     * @param  onClickYesEvent OnClickListener
     * @param  onClickNoEvent OnClickListener
     */
    fun setYesNoDialog(dialog: AlertDialog, input: EditText?, customRegEx:String?, onClickYesEvent: View.OnClickListener, onClickNoEvent: View.OnClickListener) {
        // The input wiring runs only when an EditText is given; both buttons then get the caller's
        // listeners, so neither closes the dialog by itself.
        if (input != null) setInputDialog(dialog, input, customRegEx, onClickYesEvent)

        // Click Yes
        val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        if (positive.hasOnClickListeners()) positive.setOnClickListener(null)
        positive.setOnClickListener(onClickYesEvent)

        // Click No
        val negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        if (negative.hasOnClickListeners()) negative.setOnClickListener(null)
        negative.setOnClickListener(onClickNoEvent)
    }

    fun setNeutralDialog(dialog: AlertDialog, onClickOkEvent: View.OnClickListener?) {
        // The negative button is hidden, leaving the positive one as the single action.
        val nutral = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        nutral.visibility = View.GONE

        val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)

        // Without a listener the positive button just dismisses the dialog; with one, dismissing
        // is up to the caller.
        when (onClickOkEvent) {
            null -> {
                positive.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v:View?){
                        dialog.dismiss()
                    }
                })
            }
            else -> positive.setOnClickListener(onClickOkEvent)
        }
    }

    fun clickableTV(textView: AppCompatTextView?, value: String?) {

        // Null or blank values leave the TextView unchanged.
        if (value.isNullOrBlank()) return

        val desc = HtmlUtils.getSpannedFromString(value!!)
        textView?.apply {
            text = desc
            // LinkMovementMethod makes the links in the spanned text respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
