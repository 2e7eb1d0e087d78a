/*
 * Shows the estimated time until the battery is fully charged, using the same activity-scoped
 * BatteryStatusViewModel as the other battery fragments. onActivityCreated gets the view model,
 * writes placeholder text and observes batteryStatus. On a SUCCESS emission, it picks the
 * time-to-full value that matches the charge power category, formats it with DateHelper and
 * colours it using getBatteryStyle. Any other status, and a SUCCESS with null data, resets the
 * placeholders.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.accenture.bradeza.R
import com.accenture.bradeza.features.displayBatteryStatus.PowerChargeCategory
import com.pelderio.shared.facades.Status
import dagger.android.support.AndroidSupportInjection

import renault.glue.kamareon.models.battery.BatteryStatus

class SecondDisplayBatteryStatusFragment : BaseFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var batteryStatusViewModel: BatteryStatusViewModel
    lateinit var wording: Map<String, String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.second_display_battr_statue, container, false)
    }

    /**
     * Injection runs before super.onAttach, so the fields are filled before the later callbacks
     * use them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is taken from the activity's store, so this fragment sees the same
        // batteryStatus as its sibling fragments. Nothing is set up when there is no activity.
        activity?.let {
            batteryStatusViewModel = ViewModelProviders.of(it, viewModelFactory).get(BatteryStatusViewModel::class.java)

            initView()
            loadInfoBatteryStatus()
        }
    }

    /**
     * Shows the charge-time label with the error text in place of a time.
     */
    fun initView() {
        view?.findViewById<TextView>(R.id.descr_charge)?.text =  wording.getOrKey("battery_status_charge_time")
        view?.findViewById<TextView>(R.id.end_charge)?.text =  wording.getOrKey("battery_status_error")
    }

    private fun loadInfoBatteryStatus(){
        batteryStatusViewModel.batteryStatus.observe(viewLifecycleOwner,
            Observer<ErrorResource<BatteryStatus>> { it ->
                if (it != null) {
                    // Every status other than SUCCESS, including loading states, shows the
                    // placeholders again.
                    when (it.status) {
                        Status.SUCCESS -> refreshInfoBatteryStatus(it.data)
                        Status.ERROR -> refreshInfoBatteryStatus(null)
                        else -> {
                            refreshInfoBatteryStatus(null)
                        }
                    }
                }
            })
    }

    private fun refreshInfoBatteryStatus(batteryStatus: BatteryStatus?) {
        if (batteryStatus != null) {
            requireView().findViewById<TextView>(R.id.descr_charge).setText(wording.getOrKey("battery_status_charge_time"))

            // Time to full charge depends on the charging power category
            var time: Int? = null
            // chargePower selects one of the three time fields. When it matches none of the
            // categories, time stays null.
            when {
                batteryStatus.chargePower == PowerChargeCategory.ONE.value -> {
                    time = batteryStatus.timeRequiredToFullSlow
                }
                batteryStatus.chargePower == PowerChargeCategory.TWO.value -> {
                    time = batteryStatus.timeRequiredToFullNormal
                }
                batteryStatus.chargePower == PowerChargeCategory.THREE.value -> {
                    time = batteryStatus.timeRequiredToFullFast
                }
            }

            // The text stays white unless a time was found. In that case the colour is taken from
            // the first element of getBatteryStyle, with charging meaning chargeStatus equals 1.
            var colorBattery = com.pelderio.batteryui.R.color.white
            if (time != null) {
                time!!.toInt()
                val style = batteryStatusViewModel.getBatteryStyle(batteryStatus.batteryLevel, batteryStatus.chargeStatus?.equals(1) ?: false)
                colorBattery  = style.first
            }

            // The minutes value is passed as text to getHourFromMinute. When that returns null,
            // the error text is shown instead.
            val hourFormated = DateHelper.getHourFromMinute(time.toString()) ?: wording.getOrKey("battery_status_error")
            requireView().findViewById<TextView>(R.id.end_charge).setText(hourFormated)
            // The colour is applied only while a context is available.
            context?.let {
                requireView().findViewById<TextView>(R.id.end_charge).setTextColor(ContextCompat.getColor(it, colorBattery))
            }

        }
        else {
            initView()
        }
    }

    companion object {
        /**
         * This is a no-argument factory, and nothing is passed in through arguments.
         */
        @JvmStatic
        fun newInstance(): SecondDisplayBatteryStatusFragment {
            return SecondDisplayBatteryStatusFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
