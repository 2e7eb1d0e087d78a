package unnamed

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat

/**
 * Binding helper that tints a view's background.
 */
object ViewTintBindings {

    @JvmStatic
    fun setTint(view: View, tint: ColorStateList?) {
        ViewCompat.setBackgroundTintList(view, tint)
    }
}
