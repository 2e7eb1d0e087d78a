package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * Shows and hides labels (fading in when shown), and sets the icon, text and visibility of row
 * views that a layout may lack: a null view is left alone.
 */
object TextViewAnimator {

    private const val FADE_IN_MILLIS = 300L

    /** Makes [view] visible and fades it in. */
    @JvmStatic
    fun show(view: View?) {
        if (view == null) return
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_IN_MILLIS).start()
    }

    /** Takes [view] out of the layout at once. */
    @JvmStatic
    fun hide(view: View?) {
        if (view == null) return
        view.animate().cancel()
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setIconResource(imageView: ImageView?, @DrawableRes resId: Int) {
        imageView?.setImageResource(resId)
    }

    @JvmStatic
    fun setText(textView: TextView?, text: CharSequence?) {
        textView?.text = text
    }

    @JvmStatic
    fun setVisibility(view: View?, visibility: Int) {
        view?.visibility = visibility
    }
}
