/*
 * Builds the fragment for a FragmentType from its tag; three tags share CarTabsFragment with
 * different integer arguments.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.accenture.myrenault.features.main.FragmentType

fun FragmentType.makeFragment(): Fragment {
     return when(this.tag) {
        "map" -> NavigationFragment.newInstance()
        "new-car" -> AddCarFragment.newInstance()
        "profile"-> CarTabsFragment.newInstance(2)
        "help"-> CarTabsFragment.newInstance(3)
        "car"-> CarTabsFragment.newInstance(0)
        else -> {
            // Any unmapped tag fails at once, with the tag in the message.
            throw IllegalStateException(this.tag + " not implemented!")
        }
    }
}
