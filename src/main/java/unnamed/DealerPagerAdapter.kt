/*
 * Feeds a ViewPager one dealer-details fragment per dealer list item, built from that item's
 * dealer data. Adding or clearing items calls notifyDataSetChanged, and because every position
 * reports POSITION_NONE, all pages are rebuilt from the current list.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.google.android.gms.maps.model.LatLng
import com.pelderio.carrepo.models.dealers.DataItem

class DealerPagerAdapter(fragmentManager: FragmentManager, override var items: MutableList<DealerListItem<DataItem>>) : RegisteredFragmentPagerAdapter(fragmentManager), MappableItemList<DataItem> {

    override fun getItem(position: Int): Fragment {
        return DealerDetailsFragment.newInstance(items[position].item)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun addAll(items: List<DealerListItem<DataItem>>) {
        // Uses the MappableItemList default addAll, then notifies the pager so that new pages
        // appear.
        super<MappableItemList>.addAll(items)
        notifyDataSetChanged()
    }

    override fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    // Makes every page be recreated on notifyDataSetChanged
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun updateOrigin(origin: LatLng) {
    }
}
