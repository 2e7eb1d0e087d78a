/*
 * A spinner-style ArrayAdapter that builds its collapsed and drop-down rows through view holder
 * factories supplied by the caller, and tracks a single selected position. Selection reaches the
 * ItemChosenListener by three paths: the AdapterView callback installed by bindAdapterView,
 * selectItem, and selectPosition. The selected index decides which drop-down row gets the
 * highlight background. setData keeps the selection by finding the old item again in the new list.
 */
package unnamed

import android.content.Context
import kotlin.Lazy
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import com.accenture.bradeza.R

@Suppress("UNCHECKED_CAST")
class ChooserAdapter<T : ChooserAdapter.ItemIdentifiable<T>, VH, DVH> @JvmOverloads constructor(context: Context,
                                                                                                private val onCreateVH: (LayoutInflater, ViewGroup) -> VH,
                                                                                                private val onCreateDropDownVH: (LayoutInflater, ViewGroup) -> DVH,
                                                                                                private val mListener: ItemChosenListener<T>,
                                                                                                val models: MutableList<T> = ArrayList())
    : ArrayAdapter<T>(context, 0, models) where VH : RecyclerView.ViewHolder, VH : ChooserAdapter.ItemBinder<T>,
                                                DVH : RecyclerView.ViewHolder, DVH : ChooserAdapter.ItemBinder<T> {

    /**
     * When true, the selected drop-down row uses the blue highlight drawable instead of the
     * default one.
     */
    var isElectric: Boolean = false
    /**
     * -1 means nothing is selected; otherwise this is a position in the current list.
     */
    private var selectedIndex = -1
    private val inflater = LayoutInflater.from(context)
    /**
     * Records the position after notifying the listener, and does not call notifyDataSetChanged.
     */
    private val itemSelectedListenerLazy: Lazy<AdapterView.OnItemSelectedListener> = lazy {
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val item = getItem(position)
                mListener.onItemChosen(item)
                selectedIndex = position
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                //Do nothing
            }
        }
    }
    private val itemSelectedListener by itemSelectedListenerLazy

    /** Change the selected item */
    fun selectItem(item: T): Int {
        // Matching uses isSameItemAs, not equals. A vehicle built from only a VIN therefore finds
        // the full entry with that VIN. A missing item returns -1 and changes nothing.
        val index = getIndex(item)
        if (index != -1) {
            // The adapter refreshes only when the index actually changes, but the listener is
            // notified every time the item is found.
            if (selectedIndex != index) {
                selectedIndex = index
                notifyDataSetChanged()
            }
            val chosen = getItem(index)
            mListener.onItemChosen(chosen as T)
        }

        return index
    }

    /**
     * Unlike selectItem, this always refreshes and notifies; position must lie within 0 until
     * count.
     */
    fun selectPosition(position: Int): Boolean {
        val item = getItem(position)
        if (item != null) {
            selectedIndex = position
            notifyDataSetChanged()
            mListener.onItemChosen(item as T)
        }

        return item != null
    }

    private fun getIndex(target: T): Int {
        // Linear scan in which the first match wins, so duplicate ids always resolve to the
        // earliest position.
        for (index in 0 until count) {
            val candidate = getItem(index)
            if (target.isSameItemAs(candidate)) return index
        }

        return -1
    }

    /** The bindAdapterView method accepts the AdapterView that is associated with this adapter and binds its listener */
    fun bindAdapterView(adapterView: AdapterView<*>) {
        // Call setAdapter first; otherwise this throws before any listener is installed.
        if (adapterView.adapter != this) throw IllegalStateException(
            "You must first set the adapter to the adapterView before 'bindAdapterView' call.")
        adapterView.onItemSelectedListener = itemSelectedListener
    }

    fun setData(models: List<T>) {
        // Example: selectedIndex 2 holds VIN X and the new list has X at 0, so the index becomes
        // 0; if X is absent, indexOfFirst yields -1 and clears the selection. This must run before
        // clear() because it reads the old item.
        if (selectedIndex != -1) {
            val item = getItem(selectedIndex)
            item?.let { selectedIndex = models.indexOfFirst { model -> model.isSameItemAs(item) } }
        }

        clear()
        addAll(models)
        notifyDataSetChanged()

    }

    /**
     * Only drop-down rows receive the selected flag, so the collapsed view is never highlighted.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        getCustomDropDownView(position, convertView, parent, position == selectedIndex)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        getCustomView(position, convertView, parent)


    private fun getCustomDropDownView(position: Int,
                                      convertView: View?,
                                      parent: ViewGroup, selected: Boolean): View {
        val dvh: DVH
        if (convertView == null) {
            dvh = onCreateDropDownVH(inflater,parent)
            // The holder is stored on its root view, so a recycled convertView must come from this
            // method for the tag lookup below to find it.
            dvh.itemView.setTag(R.id.drop_down_view_holder_chooser_adapter, dvh)
        }
        else dvh = convertView.getTag(R.id.drop_down_view_holder_chooser_adapter) as DVH
        val item = getItem(position)

        dvh.bindData(item)
        // A color resource id, which setBackgroundResource accepts like any other drawable
        // resource.
        var color = R.color.white
        if (isElectric)
            dvh.itemView.setBackgroundResource(if (selected) R.drawable.selected_item_blue else color)
        else
            dvh.itemView.setBackgroundResource(if (selected) R.drawable.selected_item else color)

return dvh.itemView

    }

    private fun getCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        val vh: VH
        if (convertView == null) {
            vh = onCreateVH(inflater,parent)
            // Uses a separate tag key from the drop-down holder, so the two holder kinds are kept
            // apart.
            vh.itemView.setTag(R.id.view_holder_chooser_adapter, vh)
        }
        else vh = convertView.getTag(R.id.view_holder_chooser_adapter) as VH
        val item = getItem(position)

        vh.bindData(item)
        return vh.itemView
    }


    /**
     * Implemented by both holder types to fill their views from one model.
     */
    interface ItemBinder<in T> {
        fun bindData(item: T)
    }

    /**
     * Called on every selection path, even when the selected item has not changed.
     */
    interface ItemChosenListener<in T> {
        fun onItemChosen(item: T)
    }

    /**
     * Identity test that selectItem, getIndex and setData use to match entries across lists.
     */
    interface ItemIdentifiable<T> {
        fun isSameItemAs(model: T): Boolean
    }

}
