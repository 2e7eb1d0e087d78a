package unnamed

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.accenture.bradeza.R

/** Shows [message] in a success banner under this view's screen (see [SnackbarHelper.showSuccess]). */
fun View.showSuccess(message: CharSequence?) = SnackbarHelper.showSuccess(this, message)

/** Shows [message] in an error banner under this view's screen (see [SnackbarHelper.showError]). */
fun View.showError(message: CharSequence?) = SnackbarHelper.showError(this, message)

/** Tints the switch's thumb in the brand colour: blue for an electric car, yellow otherwise. */
fun SwitchCompat.setElectric(electric: Boolean) {
    val color = ContextCompat.getColor(context, if (electric) R.color.colorZe else R.color.colorRenault)
    thumbTintList = ColorStateList.valueOf(color)
}
