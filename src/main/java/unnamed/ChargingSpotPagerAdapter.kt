/*
 * Pages through a list of charging spots and gives each page a ChargingSpotFragment built from the
 * item's value. Changes to the list go through addAll and clear, and each of them refreshes the
 * pager.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.model.LatLng
import renault.glue.kamareon.models.chargingspot.ChargingSpot

class ChargingSpotPagerAdapter(
    fragmentManager: FragmentManager,
    override var items: kotlin.collections.MutableList<unnamed.DealerAddressUtils<ChargingSpot>>
) : RegisteredFragmentPagerAdapter(fragmentManager), MappableItemList<ChargingSpot> {

    /**
     * Left empty, so a change of origin does not affect the pages.
     */
    override fun updateOrigin(origin: LatLng) {

    }

    override fun addAll(items: kotlin.collections.List<unnamed.DealerAddressUtils<ChargingSpot>>) {
        super<MappableItemList>.addAll(items)
        notifyDataSetChanged()
    }

    override fun clear() {
        super<MappableItemList>.clear()
        notifyDataSetChanged()
    }

    /**
     * return POSITION_NONE if the data item could not be found or
     * to indicate that the fragment's data has changed
     */
    override fun getItemPosition(`object`: Any): Int {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is dropped
        // and rebuilt from the current items.
        return -2
    }

    override fun getItem(position: Int): Fragment {
        // A new fragment is created for each request, carrying the spot at that index.
        return ChargingSpotFragment
            .newInstance(items[position].value)
    }

    override fun getCount(): Int {
        return items.size
    }
}
