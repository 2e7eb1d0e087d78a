/*
 * Helpers that do nothing on a null view and otherwise set one compound drawable, by resource id
 * or Drawable object, clearing the other three sides.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.widget.TextView

fun setDrawableEnd(view: TextView?, resourceId: Int) {
    view?.let {
        // This fills the absolute right slot, the same one setDrawableRight uses; the zeros leave
        // the other sides empty.
        it.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceId, 0)
    }
}

fun setDrawableEnd(view: TextView?, drawable: Drawable?) {
    view?.let {
        it.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }
}

fun setDrawableRight(view: TextView?, resourceId: Int) {
    view?.let {
        it.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceId, 0)
    }
}

fun setDrawableRight(view: TextView?, drawable: Drawable?) {
    view?.let {
        it.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }
}
