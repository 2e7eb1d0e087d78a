package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * The loading spinner a screen puts over itself while a request runs: a dialog fragment of the
 * activity it was made for, that the user can't cancel. [show] and the dismiss calls may be
 * repeated; a dismiss when nothing is shown does nothing.
 */
class ProgressDialog2 : DialogFragment() {

    private var host: FragmentActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the fragment manager brings back after the activity was recreated has no caller
        // left to dismiss it, so it goes away at once.
        if (host == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return AppCompatDialog(context).apply {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(context))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /** Shows the spinner over its activity, unless it is already shown or the activity is saved. */
    fun show() {
        val manager = host?.supportFragmentManager ?: return
        if (fragmentManager != null || manager.isStateSaved) return
        show(manager, TAG)
    }

    override fun dismiss() {
        if (fragmentManager != null) super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        if (fragmentManager != null) super.dismissAllowingStateLoss()
    }

    companion object {
        private const val TAG = "progress_dialog"

        @JvmStatic
        fun newInstance(activity: FragmentActivity): ProgressDialog2 = ProgressDialog2().apply {
            host = activity
            isCancelable = false
        }
    }
}

/** The name the mileage screen uses for [ProgressDialog2]. */
typealias LoadingDialog = ProgressDialog2
