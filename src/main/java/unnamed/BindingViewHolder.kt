/*
 * Holds one data binding and feeds list items and wording maps into its layout variables.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.accenture.myrenault.BR

class BindingViewHolder<T>(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: T) {
        binding.setVariable(BR.item, item)
        // Flushes the new item to the views now, during binding, rather than on the next frame.
        binding.executePendingBindings()
    }

    fun bindWording(item : Map<String, String?>)
    {
        // Nothing is flushed here, so call this before bind for the wording to be applied with the
        // item.
        binding.setVariable(BR.wording, item)
    }
}
