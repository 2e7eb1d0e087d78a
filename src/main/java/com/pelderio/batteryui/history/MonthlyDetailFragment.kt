/*
 * Shows a list of months with their charge counts, the charges of the chosen month, and a pie
 * chart of battery level. It takes the shared view model from the host activity and observes its
 * summaries and charges for the lifetime of the view. Only after that does it ask for the
 * summaries. Picking a month calls loadMonth, and that result fills the charge list and the title.
 */
package com.pelderio.batteryui.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelderio.batteryui.R
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.github.mikephil.charting.charts.PieChart
import com.pelderio.shared.facades.Status
import dagger.android.support.AndroidSupportInjection
import unnamed.applyBatteryLevel
import unnamed.setupElectricAutonomy

class MonthlyDetailFragment : Fragment(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_monthly_detail, container, false)
    }

    /**
     * Injects before super.onAttach, through the host activity's fragment injector.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Lists the months of the activity's history; a month's charges show when it is picked, the
     * latest month with charges first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast ties this fragment to ChargeHistoryActivity; any other host throws
        // ClassCastException.
        val viewModel = (requireActivity() as ChargeHistoryActivity).chargeHistoryViewModel
        val root = requireView()
        root.findViewById<PieChart>(R.id.monthly_battery_chart).setupElectricAutonomy()
        viewModel.summaries.observe(viewLifecycleOwner, Observer { resource ->
            val months = root.findViewById<LinearLayout>(R.id.monthly_months)
            // Each emission rebuilds the whole month list, so repeated updates do not pile up
            // rows.
            months.removeAllViews()
            val summaries = resource.data?.attributes.orEmpty().sortedByDescending { it.month }
            summaries.forEach { summary ->
                months.addView(TextView(context).apply {
                    // month is split at index 4, so it must have at least four characters:
                    // "202103" with 5 charges shows as "03/2021  5".
                    text = "${summary.month.substring(4)}/${summary.month.substring(0, 4)}  ${summary.totalChargesNumber}"
                    setOnClickListener { viewModel.loadMonth(summary.month) }
                })
            }
            // This runs again on every summaries emission, and if no month has charges, no month
            // is loaded.
            summaries.firstOrNull { it.totalChargesNumber > 0 }?.let { viewModel.loadMonth(it.month) }
        })
        viewModel.charges.observe(viewLifecycleOwner, Observer { resource ->
            val list = root.findViewById<LinearLayout>(R.id.monthly_charges)
            list.removeAllViews()
            val charges = resource.data?.attributes.orEmpty()
            // On ERROR the title shows the resource message instead of the month.
            root.findViewById<TextView>(R.id.monthly_title).text = if (resource.status == Status.ERROR) resource.message else viewModel.month
            charges.forEach { charge ->
                list.addView(TextView(context).apply {
                    text = "${charge.chargeStartDate}  ${charge.chargeDuration} min  ${charge.chargeStartBatteryLevel}% → ${charge.chargeEndBatteryLevel}%"
                })
            }
            // The chart takes the end battery level of the last charge in list order; with no
            // charges it keeps its previous state.
            charges.lastOrNull()?.let { root.findViewById<PieChart>(R.id.monthly_battery_chart).applyBatteryLevel(it.chargeEndBatteryLevel) }
        })
        // Called after both observers are registered, so the first result is not missed.
        viewModel.loadSummaries()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
