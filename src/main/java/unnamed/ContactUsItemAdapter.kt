/*
 * Shows ItemContact entries in a RecyclerView, inflating one data-binding layout per row and
 * binding a row by assigning its item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.accenture.myrenault.R

class ContactUsItemAdapter : RecyclerView.Adapter<ContactUsItemAdapter.ItemViewHolder>() {
    /**
     * Callers edit this list directly; the adapter sends no change notifications itself, so a
     * notify call must follow each edit.
     */
    val items: MutableList<ItemContact> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.kontact_us_swipper_item_layout, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.binding.item = items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(val binding: KontactUsSwipperItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
