/*
 * Keeps a position-to-fragment map of the pages that currently exist. instantiateItem records each
 * page, and destroyItem drops it before the superclass removes it, so getRegisteredFragment
 * returns null for pages that are not alive. POSITION_NONE makes every data change recreate all
 * pages.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class RegisteredFragmentPagerAdapter(fragmentManager: FragmentManager): FragmentStatePagerAdapter(fragmentManager) {

    var registeredFragments: HashMap<Int, Fragment> = HashMap()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments[position] = fragment
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    fun getRegisteredFragment(position: Int): Fragment? {
        return registeredFragments[position]
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}
