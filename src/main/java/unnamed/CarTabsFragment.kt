/*
 * Hosts a ViewPager whose pages come from TabRegistry for the tab type passed to newInstance, with
 * a TabLayout bound to that pager. Every page selection, including the first one, sends a
 * screen-view analytics event. It also calls onSelected on the page's fragment when that fragment
 * implements SelectableTab. The adapter keeps weak references to the fragments it creates, so a
 * selection can reach the live page. Both the tab type and the current index survive saved state.
 * The tab indicator colour follows whether the current car is electric.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.accenture.bradeza.R
import com.google.android.material.tabs.TabLayout
import com.pelderio.carrepo.models.cars.Car
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import javax.inject.Inject
import androidx.core.content.res.ResourcesCompat
import dagger.android.support.AndroidSupportInjection
import unnamed.TabRegistry.Tab

class CarTabsFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    /**
     * Read from the arguments in onCreate, with -1 when absent, and replaced by the saved value
     * when the state is restored.
     */
    @TabType
    private var tabType: Int = 0

    @Inject lateinit var wordingMap: Map<String, String>

    /**
     * Cleared in onStop, so anything added to it lasts only until the fragment stops.
     */
    private val disposables = CompositeDisposable()

    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: TabPagerAdapter
    private lateinit var tabLayout: TabLayout

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var carListCache: CarListManager


    companion object {
        private const val ARG_TAB_TYPE_INT = "ARG-TAB-TYPE-INT"

        private const val SAVED_TAB_TYPE_INT = "saved-tab-type"
        private const val SAVED_TAB_INDEX_INT = "saved-tab-index"

        fun newInstance(@TabType tabType: Int): CarTabsFragment {
            val instance = CarTabsFragment()

            val bundle = Bundle()
            bundle.putInt(ARG_TAB_TYPE_INT, tabType)
            // The type goes into the arguments so that onCreate can read it again after the system
            // recreates the fragment.
            instance.arguments = bundle

            return instance
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tabType = arguments?.getInt(ARG_TAB_TYPE_INT, -1) ?: -1
        // Saved state overrides the arguments. This has to run before the adapter is built,
        // because the adapter reads tabType only at construction.
        updateValuesFromBundle(savedInstanceState)

        // Built in onCreate rather than onCreateView, so a recreated view reuses the same adapter.
        // Pages use childFragmentManager because they are nested in this fragment.
        pagerAdapter = TabPagerAdapter(requireContext(), childFragmentManager, tabType, wordingMap)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_tabs, container, false)

        viewPager = root.findViewById(R.id.fragment_tabs_view_pager)
        viewPager.adapter = pagerAdapter

        tabLayout = root.findViewById(R.id.fragment_sliding_tabs)
        // Called after the adapter is set, so the tabs take their titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager)


        viewPager.addOnPageChangeListener(this)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set to null when restoring a tab already leads to onPageSelected, so the manual call
        // below does not fire twice. Example: saved index 2 with current 0 selects tab 2, and the
        // listener fires onPageSelected(2). Saved index 0 with current 0 causes no page change, so
        // the manual call covers it.
        var selectedTabIndex: Int? = viewPager.currentItem

        //restore state from bundle
        savedInstanceState?.let {
            //restore from saved state
            if (it.containsKey(SAVED_TAB_INDEX_INT)) {
                val tabIndex = it.getInt(SAVED_TAB_INDEX_INT)

                if (tabIndex != selectedTabIndex) {
                    tabLayout.getTabAt(tabIndex)?.let { tab ->
                        // Selecting the tab already reaches onPageSelected through the listener.
                        tab.select()
                        selectedTabIndex = null
                    }
                }
            }
        }


        //trigger first selection by hand
        selectedTabIndex?.let { onPageSelected(it) }

        // Observed with viewLifecycleOwner, so the observer ends with the view. A null car leaves
        // the colour unchanged.
        this.carListCache.currentCarData.observe(viewLifecycleOwner, Observer<Car?> {
            it?.let { car ->
                tabLayout.setSelectedTabIndicatorColor(
                    ResourcesCompat.getColor(resources, if (car.isElectric) R.color.colorZe else R.color.colorRenault, null)
                )
            }
        })

    }


    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(SAVED_TAB_TYPE_INT, tabType)
        // The index is read back in onViewCreated and the type in onCreate.
        outState.putInt(SAVED_TAB_INDEX_INT, viewPager.currentItem)
        super.onSaveInstanceState(outState)
    }

    /**
     * restores the tab type from a saved state, if there is one
     */
    private fun updateValuesFromBundle(savedInstanceState: Bundle?) {

        savedInstanceState?.let {

            if (it.keySet().contains(SAVED_TAB_TYPE_INT)) {
                //restore the saved tab type instead of the one the Fragment was created with
                tabType = it.getInt(SAVED_TAB_TYPE_INT)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //nothing
    }

    /**
     * When the page fragment is not instantiated or has been collected, only the analytics event
     * fires.
     */
    override fun onPageSelected(position: Int) {
        //fire analytics
        pagerAdapter.screenViewEvent(position)

        pagerAdapter.getFragmentAt(position)?.let {
            if (it is SelectableTab) {
                it.onSelected()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        //nothing
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    private class TabPagerAdapter(
        private val context: Context,
        fm: FragmentManager,
        @TabType tabType: Int,
        private val wording: Map<String, String>
    ) : FragmentStatePagerAdapter(fm) {

        /**
         * Fixed at construction. Page count, titles and screen views all index into this list.
         */
        private val navUnits: List<Tab> = TabRegistry.getInstance(context).getTabs(tabType)

        override fun getItem(position: Int): Fragment = navUnits[position].makeFragment()
        /**
         * Keyed by position. Weak references keep the adapter from holding destroyed fragments
         * alive.
         */
        private val fragmentRefs = SparseArray<WeakReference<Fragment>>()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            // Records the fragment whether it was newly created or restored by the superclass.
            fragmentRefs.append(position, WeakReference(fragment))
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
            // Dropping the entry makes getFragmentAt return null for pages that are no longer
            // attached.
            fragmentRefs.remove(position)
        }

        override fun getCount(): Int = navUnits.size
        override fun getPageTitle(position: Int): CharSequence =
                navUnits[position].titleKey.let {
                    // Falls back to the key itself. For example, a missing "tab_x" shows "tab_x"
                    // as the title.
                    wording.getOrElse(it, defaultValue = {it})
                }

        internal fun screenViewEvent(index: Int) {
            AnalyticsTracker.screenView(context, navUnits[index].screenView)
        }

        fun getFragmentAt(position: Int): Fragment? = fragmentRefs[position]?.get()
    }


    /**
     * Implemented by page fragments that need to act when their tab becomes the selected one.
     */
    interface SelectableTab {

        /**
         * used when the selected tab has changed
         */
        fun onSelected()

    }

}
