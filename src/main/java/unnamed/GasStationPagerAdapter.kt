/*
 * Pages gas station results for a view pager, with one details fragment per item. Changing the
 * list through addAll or clear refreshes the pager, and POSITION_NONE makes it rebuild every page
 * rather than reuse stale ones.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.model.LatLng
import com.bradeza.googleservices.models.findplace.Result

class GasStationPagerAdapter(
    fragmentManager: FragmentManager,
    override var items: MutableList<DealerAddressUtils<Result>>
) : RegisteredFragmentPagerAdapter(fragmentManager), MappableItemList<Result> {

    /**
     * A new fragment is built for each requested page from that item's Result.
     */
    override fun getItem(position: Int): Fragment =
        GasStationDetailsFragment.newInstance(items[position].item)

    override fun getCount(): Int = items.size

    override fun addAll(items: List<DealerAddressUtils<Result>>) {
        // Calls the MappableItemList default explicitly, because the pager base class also has
        // members with these names.
        super<MappableItemList>.addAll(items)
        notifyDataSetChanged()
    }

    override fun clear() {
        super<MappableItemList>.clear()
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun updateOrigin(origin: LatLng) {
        // nothing to do
    }

}
