/*
 * Shows the current car's battery level as an animated gauge and a last-refresh line, driven by a
 * battery status LiveData from a view model shared across the activity. Fields are injected in
 * onAttach, onViewCreated builds a one-page pager, and only then does onActivityCreated start
 * observing, so the adapter exists before the first emission. Each emission goes through
 * handleBatteryStatusResource into refreshDataBatteryStatus, which adds or removes a second pager
 * page by charge state. As a Refreshable, the fragment also hands its refresh manager a
 * connectable observable from the same view model.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.accenture.bradeza.R
import com.accenture.bradeza.ui.refresh.RefreshManager
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Status
import dagger.android.support.AndroidSupportInjection
import io.reactivex.observables.ConnectableObservable

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.android.synthetic.main.ara_fragment_myze_car_header.*

import renault.glue.kamareon.models.battery.BatteryStatus

class BatteryStatusFragment : Fragment(), RefreshManager.Refreshable<BatteryStatus> {

    /**
     * Held weakly and read only in onDestroy; if onRegistered never ran it stays null and
     * unregistering does nothing.
     */
    private var refreshManagerRef: WeakReference<RefreshManager>? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var batteryStatusViewModel: BatteryStatusViewModel
    private lateinit var displayBattrAdapter: TabPagerAdapter

    @Inject
    lateinit var carListCache: CarListManager

    @Inject
    lateinit var wording: Map<String, String>

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the @Inject fields are set before any later
        // lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keyed to the activity, so fragments of the same activity get the same view model
        // instance; observing with viewLifecycleOwner stops delivery once this fragment's view is
        // destroyed.
        batteryStatusViewModel =
            ViewModelProviders.of(requireActivity(), viewModelFactory).get(BatteryStatusViewModel::class.java)
        batteryStatusViewModel.batteryStatus.observe(viewLifecycleOwner, Observer {
            handleBatteryStatusResource(it)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ara_fragment_myze_car_header, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCircleBatteryLevel()
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshManagerRef?.get()?.unregister(this)
    }

    override fun refresh(forceRefresh: Boolean): ConnectableObservable<BatteryStatus> {
        val vin = carListCache.currentCar?.vin ?: ""
        // The observable is returned unconnected, so nothing is emitted until the caller connects
        // it.
        return batteryStatusViewModel.getBatteryStatusConnectable(vin, forceRefresh)
    }

    override fun onRefreshStarted() {
    }

    override fun onRefreshError(throwable: Throwable) {
    }

    override fun onRegistered(refreshManager: RefreshManager) {
        // Kept only so onDestroy can unregister this fragment from the manager.
        refreshManagerRef = WeakReference(refreshManager)
    }

    /**
     * Starts with the first display page only; a second page is added later, only while the car is
     * charging, and the indicator stays hidden until then.
     */
    private fun initCircleBatteryLevel() {
        val fragmentList: MutableList<Fragment> = ArrayList()
        fragmentList.add(FirstDisplayBatteryStatusFragment.newInstance())
        displayBattrAdapter =
            TabPagerAdapter(childFragmentManager, fragmentList)

        viewpager.adapter = displayBattrAdapter
        viewpager.currentItem = 0
        indicator.visibility = View.INVISIBLE
        viewpager.addOnPageChangeListener(indicator)
    }

    /**
     * With no current car, the method returns before touching any view. A null resource and any
     * status other than SUCCESS or ERROR reset the views to the no-data state. ERROR also shows a
     * message, but only when a throwable is present and the fragment is still attached to an
     * activity.
     */
    private fun handleBatteryStatusResource(it: ErrorResource<BatteryStatus>?) {
        val car: Car = carListCache.currentCar ?: return
        if (it == null) {
            refreshDataBatteryStatus(car.vin, null)
        } else {
            when (it.status) {
                Status.SUCCESS -> {
                    refreshDataBatteryStatus(car.vin, it.data)
                }
                Status.ERROR -> {
                    refreshDataBatteryStatus(car.vin, null)
                    if (it.throwable != null) {
                        activity?.let { holdActivity ->
                            it.errorHandler.displayError(
                                holdActivity,
                                holdActivity.findViewById(R.id.tab_fragment_car_status_main_container),
                                wording
                            )
                        }
                    }
                }
                else -> {
                    refreshDataBatteryStatus(car.vin, null)
                }
            }
        }
    }

    /**
     * Charging means chargeStatus equals 1. When the car is not charging, the gauge uses the
     * style's first colour at both ends. When it is charging, the gauge runs from first to second,
     * and the count check adds the second page at most once across repeated emissions. When
     * batteryLevel is null, neither the gauge nor the indicator changes.
     */
    private fun refreshDataBatteryStatus(vin: String?, data: BatteryStatus?) {
        if (data != null) {
            val batteryLevel = data.batteryLevel
            val isCharging = data.chargeStatus == 1
            val colorsGradient: Triple<Int, Int, Int> =
                batteryStatusViewModel.getBatteryStyle(batteryLevel, isCharging)
            if (data.chargeStatus != 1) {
                // Car is not charging
                removeSecondBatteryView()
                batteryLevel?.apply {
                    setGaugeValue(
                        colorsGradient.first,
                        colorsGradient.first,
                        batteryLevel
                    )
                    indicator.visibility = View.INVISIBLE
                }
            } else {
                // Car is charging
                if (displayBattrAdapter.count < 2) {
                    displayBattrAdapter.addFragment(SecondDisplayBatteryStatusFragment.newInstance())
                }
                batteryLevel?.apply {
                    setGaugeValue(
                        colorsGradient.first,
                        colorsGradient.second,
                        batteryLevel
                    )
                    indicator.pagerSize = displayBattrAdapter.count
                    indicator.visibility = View.VISIBLE
                }
            }
            // When formateDate yields null, the error wording takes the place of the date.
            val dateToDisplay: String = batteryStatusViewModel.formateDate(vin, data.lastUpdateTime)
                ?: getOrKey(wording, "battery_status_error")
            carData.text =
                "${getOrKey(wording, "battery_status_last_refresh")}  $dateToDisplay"
        } else {
            // The no-data state is a single page, a hidden indicator, the gauge at 0 in the
            // background colour, and error wording in place of a date.
            removeSecondBatteryView()
            displayBattrAdapter.initViews()
            indicator.visibility = View.INVISIBLE
            setGaugeValue(
                R.color.back_circle_displ_battr,
                R.color.back_circle_displ_battr,
                0
            )
            carData.text =
                "${getOrKey(wording, "battery_status_last_refresh")}  ${getOrKey(
                    wording,
                    "battery_status_error"
                )}"
        }
    }

    private fun removeSecondBatteryView() {
        // Runs only while a second page exists; the indicator is set back to position 0 before
        // that page is dropped.
        if (displayBattrAdapter.count > 1) {
            indicator.currentPosition = 0
            displayBattrAdapter.removeSecondFragment()
        }
    }

    private fun setGaugeValue(firstColor: Int, secondColor: Int, batteryLevel: Int) {
        // Skipped while the fragment has no context; the colour resource ids are resolved to
        // colour ints before animating.
        context?.let {
            gaugeprog.animateGradient(
                ContextCompat.getColor(it, firstColor),
                ContextCompat.getColor(it, secondColor),
                batteryLevel.toFloat()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
