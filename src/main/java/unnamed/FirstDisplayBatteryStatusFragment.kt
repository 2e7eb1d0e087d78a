/*
 * Shows a vehicle's battery level, charge state and range in a fragment that reads from a
 * BatteryStatusViewModel shared across the host activity. After injection in onAttach,
 * onActivityCreated gets the view model, fills the layout with placeholder error text and then
 * observes batteryStatus. Each SUCCESS emission redraws the views from the BatteryStatus data. An
 * ERROR emission restores the placeholders through initView, and any other status leaves the views
 * unchanged.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.accenture.bradeza.R
import com.pelderio.shared.facades.Status

import renault.glue.kamareon.models.battery.BatteryStatus
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class FirstDisplayBatteryStatusFragment : BaseFragment() {

    /**
     * Set by Dagger in onAttach, and it must be set before onActivityCreated builds the view
     * model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var batteryStatusViewModel: BatteryStatusViewModel

    /**
     * Holds the display text, which is read through getOrKey with the keys used below.
     */
    @Inject
    lateinit var wording: Map<String, String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.first_display_battr_statue, container, false)
    }


    /**
     * Injection runs before super.onAttach, so the injected fields are ready before any later
     * lifecycle callback reads them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model comes from the activity's store, so fragments of the same activity share
        // one instance and its batteryStatus data. Nothing is set up if the fragment has no
        // activity.
        activity?.let {
            batteryStatusViewModel = ViewModelProviders.of(it, viewModelFactory).get(BatteryStatusViewModel::class.java)

            initView()
            loadInfoBatteryStatus()
        }
    }

    /**
     * Sets the placeholder state: a charging icon at half opacity, the not-charging label, and the
     * error text in both the percentage and range fields. The safe calls make this do nothing when
     * the view does not exist.
     */
    fun initView() {
        view?.findViewById<ImageView>(R.id.ic_batterie)?.setImageResource(R.drawable.ic_display_charge)
        view?.findViewById<ImageView>(R.id.ic_batterie)?.alpha = 0.5F

        view?.findViewById<TextView>(R.id.descr_charge)?.text = wording.getOrKey("battery_status_not_charging")

        view?.findViewById<TextView>(R.id.percent_of_charge)?.text = wording.getOrKey("battery_status_error")
        context?.let {
            view?.findViewById<TextView>(R.id.percent_of_charge)?.setTextColor(ContextCompat.getColor(it, com.pelderio.batteryui.R.color.white))
        }
        view?.findViewById<TextView>(R.id.nb_kilometers)?.text = " ~ " + wording.getOrKey("battery_status_error")
    }

    private fun loadInfoBatteryStatus(){
        // Binding to viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not get a duplicate observer.
        batteryStatusViewModel.batteryStatus.observe(viewLifecycleOwner,
            Observer<ErrorResource<BatteryStatus>> { it ->
                it?.let {
                    when (it.status) {
                        Status.SUCCESS -> refreshInfoBatteryStatus(it.data)
                        // Passing null makes refreshInfoBatteryStatus fall back to initView.
                        Status.ERROR -> refreshInfoBatteryStatus(null)
                        else -> {
                        }
                    }
                }
            })
    }

    private fun refreshInfoBatteryStatus(batteryStatus: BatteryStatus?) {
        if (batteryStatus != null) {

            // The charging flag is true only when chargeStatus equals 1, and a null chargeStatus
            // counts as not charging. The returned triple supplies the text colour in first and
            // the icon drawable in third.
            val style = batteryStatusViewModel.getBatteryStyle(batteryStatus.batteryLevel, batteryStatus.chargeStatus?.equals(1) ?: false)
            val colorBattery = style.first

            requireView().findViewById<ImageView>(R.id.ic_batterie).setImageResource(style.third)
            requireView().findViewById<ImageView>(R.id.ic_batterie).alpha = 1F

            requireView().findViewById<TextView>(R.id.descr_charge).text = when {
                batteryStatus.chargeStatus?.equals(1) == true -> wording.getOrKey("battery_status_charging")
                else -> wording.getOrKey("battery_status_not_charging")
            }

            // For example, a batteryLevel of 80 shows as "80%".
            requireView().findViewById<TextView>(R.id.percent_of_charge).setText("${batteryStatus.batteryLevel}%")
            context?.let {
                requireView().findViewById<TextView>(R.id.percent_of_charge).setTextColor(ContextCompat.getColor(it, colorBattery))
            }

            // For example, a rangeHvacOff of 250 shows as " ~ 250 km".
            requireView().findViewById<TextView>(R.id.nb_kilometers).text = " ~ ${batteryStatus.rangeHvacOff} km"
        }
        else {
            initView()
        }
    }

    companion object {
        /**
         * This is a no-argument factory, and the fragment does not use an arguments bundle.
         */
        @JvmStatic
        fun newInstance(): FirstDisplayBatteryStatusFragment {
            return FirstDisplayBatteryStatusFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
