/*
 * ViewPager adapter that inflates one view per PairingPagerItem from a layout the subclass
 * chooses, then has the subclass's bindView fill it. The inflated view itself serves as the page
 * key, so instantiateItem returns it and destroyItem removes the matching child.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

abstract class PairItemsPagerAdapter : androidx.viewpager.widget.PagerAdapter() {

    var pairItems: List<PairingPagerItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * A null list counts as zero pages.
     */
    override fun getCount() = pairItems?.size ?: 0

    /**
     * Reporting every page as gone makes the pager rebuild all pages after pairItems changes.
     */
    override fun getItemPosition(obj: Any) = androidx.viewpager.widget.PagerAdapter.POSITION_NONE

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
            .inflate(getItemLayoutRes(), container, false)
        bindView(view, position)

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        for (i in 0..container.childCount - 1) {
            if (isViewFromObject(container.getChildAt(i), obj)) {
                container.removeView(container.getChildAt(i))
                break
            }
        }
    }

    @LayoutRes
    abstract fun getItemLayoutRes(): Int

    abstract fun bindView(view: View, position: Int)
}
