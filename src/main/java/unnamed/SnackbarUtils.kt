package unnamed

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * The snackbar calls of the car screens, shown the same way as [SnackbarHelper]'s banners.
 */
object SnackbarUtils {

    @JvmStatic
    fun show(view: View, @StringRes messageRes: Int) = SnackbarHelper.showSnackbar(view, messageRes)

    @JvmStatic
    fun show(view: View, message: CharSequence?, @ColorRes colorRes: Int) = SnackbarHelper.show(view, message, colorRes)

    @JvmStatic
    fun showError(view: View, message: CharSequence?, @ColorRes colorRes: Int) = SnackbarHelper.show(view, message, colorRes)

    @JvmStatic
    fun showSnackbar(view: View, message: CharSequence?) {
        Snackbar.make(view, message ?: "", Snackbar.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showSnackbar(view: View, message: CharSequence?, @ColorRes colorRes: Int) = SnackbarHelper.show(view, message, colorRes)
}

/** Shows [message] in a banner on [colorRes] under this view's screen (see [SnackbarHelper.show]). */
fun View.showSnackBar(message: CharSequence?, @ColorRes colorRes: Int) = SnackbarHelper.show(this, message, colorRes)
