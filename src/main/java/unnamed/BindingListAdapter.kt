/*
 * Base RecyclerView list adapter: the subclass's DiffUtil callback drives list updates, and each
 * row gets a data-binding layout chosen by view type and is bound to its list item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import androidx.recyclerview.widget.ListAdapter

abstract class BindingListAdapter<T>(diffCallback: ItemCallback<T>) : ListAdapter<T, BindingViewHolder<T>>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T> {
        // The view type is passed straight to the inflater, so whatever a subclass's
        // getItemViewType returns decides which binding is created.
        val viewBinding: ViewDataBinding = BindingInflater.inflate(
            LayoutInflater.from(parent.context),
            viewType, parent)
        return BindingViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<T>, position: Int) {
        holder.bind(getItem(position))
    }
}
