/*
 * Three fixed pages of mileage charts for one vehicle. Positions 0, 1 and 2 map to the "day",
 * "week" and "month" fragments and to the matching wording titles; any other position throws
 * IllegalArgumentException.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MileagePagerAdapter(fm: FragmentManager, val vin: String?, val wording: Map<String, String>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment =
        when (position) {
            0 -> MileageFragment.newInstance(vin, "day")
            1 -> MileageFragment.newInstance(vin, "week")
            2 -> MileageFragment.newInstance(vin, "month")
            else -> throw IllegalArgumentException()
        }

    override fun getPageTitle(position: Int): CharSequence? =
        when (position) {
            0 -> wording["mileage_daily"]
            1 -> wording["mileage_weekly"]
            2 -> wording["mileage_monthly"]
            else -> throw IllegalArgumentException()
        }


    /**
     * Must stay in step with the branches of both when expressions above.
     */
    override fun getCount(): Int = 3

}
