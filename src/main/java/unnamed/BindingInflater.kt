package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Creates the data binding of a layout: as an activity's content, or inflated for a fragment or a
 * list row without being attached to its parent.
 */
object BindingInflater {

    /**
     * Sets [layoutId] as the activity's content and returns its binding.
     */
    @JvmStatic
    fun <T : ViewDataBinding> inflate(activity: Activity, @LayoutRes layoutId: Int): T =
        DataBindingUtil.setContentView(activity, layoutId)

    @JvmStatic
    fun <T : ViewDataBinding> setContentView(activity: Activity, @LayoutRes layoutId: Int): T =
        DataBindingUtil.setContentView(activity, layoutId)

    /**
     * Inflates [layoutId] with [parent]'s layout params; the caller adds the root (a fragment's
     * view, a view holder's item).
     */
    @JvmStatic
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, @LayoutRes layoutId: Int, parent: ViewGroup?): T =
        DataBindingUtil.inflate(inflater, layoutId, parent, false)
}
