/*
 * Every coloured variant goes through show, which builds a long Snackbar on the view, sets its
 * background colour and shows it. The string-resource variants without a colour keep the theme's
 * default background. The aliases take the same arguments as the method they call and differ only
 * in name.
 */
package unnamed

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.accenture.bradeza.R
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the app's banners: a long snackbar under the given view's screen, on the given background
 * colour (errors on colorError, confirmations on colorSuccess), or plain when no colour is given.
 */
object SnackbarHelper {

    @JvmStatic
    fun show(view: View, message: CharSequence?, @ColorRes colorRes: Int) {
        // A null message is shown as an empty banner instead of being passed on to Snackbar.make.
        val snackbar = Snackbar.make(view, message ?: "", Snackbar.LENGTH_LONG)
        // colorRes must name a colour resource; ContextCompat.getColor throws
        // Resources.NotFoundException for an unknown id.
        snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
        snackbar.show()
    }

    @JvmStatic
    fun showSnackbar(view: View, @StringRes messageRes: Int) {
        Snackbar.make(view, messageRes, Snackbar.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showSnackbar(view: View, message: CharSequence?, @ColorRes colorRes: Int) = show(view, message, colorRes)

    @JvmStatic
    fun showColoredSnackbar(view: View, message: CharSequence?, @ColorRes colorRes: Int) = show(view, message, colorRes)

    @JvmStatic
    fun showBanner(view: View, message: CharSequence?, @ColorRes colorRes: Int) = show(view, message, colorRes)

    @JvmStatic
    fun showBannerResource(view: View, @StringRes messageRes: Int) = showSnackbar(view, messageRes)

    @JvmStatic
    fun showError(view: View, message: CharSequence?) = show(view, message, R.color.colorError)

    /**
     * The text is resolved here because show takes text, not a string resource id.
     */
    @JvmStatic
    fun showError(view: View, @StringRes messageRes: Int) = show(view, view.context.getString(messageRes), R.color.colorError)

    @JvmStatic
    fun showSuccess(view: View, message: CharSequence?) = show(view, message, R.color.colorSuccess)
}
