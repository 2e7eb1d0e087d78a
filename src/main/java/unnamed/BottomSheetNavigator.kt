package unnamed

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Swaps fragments inside a bottom sheet by tag. Fragments are registered as factories, shown by
 * replacing the container's content and expanding the sheet, and removed once the sheet reaches
 * the hidden state. The container must carry CoordinatorLayout.LayoutParams with a
 * BottomSheetBehavior, or the casts in init throw. currentFragmentTag links the two halves:
 * showing sets it, and the state callback uses it to remove the fragment when the sheet hides, so
 * hiding a visible sheet takes two steps.
 */
class BottomSheetNavigator constructor(container: View, private val fragmentManager: FragmentManager) {
    private val bottomSheetBehavior: BottomSheetBehavior<View>
    private val containerId: Int
    private val registeredFragments: MutableMap<String, () -> Fragment?>
    private var currentFragmentTag: String? = null

    init {
        registeredFragments = LinkedHashMap()
        containerId = container.id
        val lp = container.layoutParams as CoordinatorLayout.LayoutParams
        bottomSheetBehavior = lp.behavior as BottomSheetBehavior<View>
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
                handleState(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slide offset is not used
            }

        })
    }

    fun registerFragment(tag: String, initFragment: () -> Fragment) {
        // Registering an existing tag replaces its factory.
        registeredFragments.put(tag, initFragment)
    }

    fun showFragment(tag: String) {
        internalShowFragment(tag)
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun hideFragment(tag: String) {

        //only remove the fragment if state of bottomsheet is hidden. If the bs is still visible we will remove the fragment as soon as hidden.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            internalRemoveFragment(tag)
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * An added fragment is hidden only through the sheet state; its removal follows from
     * handleState.
     */
    fun toogleFragment(tag: String) {
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment == null || !fragment.isAdded) {
            showFragment(tag)
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

    }

    private fun internalRemoveFragment(tag: String) {
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(fragment)
            // commit() only schedules the removal, so findFragmentByTag may still return the
            // fragment until the transaction runs.
            transaction.commit()
        }

        currentFragmentTag = null
    }

    private fun internalShowFragment(tag: String) {
        // A fragment already known under the tag is reused before the factory is called. For an
        // unregistered tag nothing is committed, yet currentFragmentTag is still set.
        var fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = registeredFragments[tag]?.invoke()
        }

        if (fragment != null) {
            val transaction = fragmentManager.beginTransaction()
            // replace removes whatever fragment currently occupies the container.
            transaction.replace(containerId, fragment, tag)
            transaction.commit()
        }

        currentFragmentTag = tag
    }

    private fun handleState(@BottomSheetBehavior.State newState: Int) {
        // Only the hidden state acts; dragging, collapsing or expanding leave the fragment in
        // place.
        if (newState == BottomSheetBehavior.STATE_HIDDEN && currentFragmentTag != null) {
            internalRemoveFragment(currentFragmentTag!!)
        }
    }
}
