package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Extend of regular `ViewHolder` with a data param that can be bounded,
 * but you have define how to bind (setting the data to the correct subview).
 */
abstract class BoundViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    var data: T? = null
        get() = field
        set(value) {
            // Assigning null clears data without calling performBind, so the views keep showing
            // the previous item.
            field = value
            field?.let {
                performBind(it)
            }
        }

    abstract fun performBind(data: T)
}
