/*
 * Lets the user switch plug kinds on and off, and keeps the activity result in step with the
 * current choice at every moment. The incoming int array seeds a set of ids. Each plug row is
 * drawn as on when any of its ids is in that set, and a tap adds or removes all of that plug's
 * ids, sets the result again and redraws the row. The result is set once at creation and after
 * every tap, so backing out returns the latest selection without any confirm step.
 */
package com.accenture.myrenault.features.navigation.charginspot

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.accenture.bradeza.R
import com.accenture.bradeza.ui.MyrRoundedButton
import com.accenture.myrenault.features.smartrouteplanner.onboarding.Plug
import unnamed.ActivityUtils
import unnamed.BaseActivity3
import unnamed.PlugRepository
import unnamed.WordingUtils

/**
 * The plug filter of the charging spots: each plug kind is a button that is switched on or off; the
 * Benomad ids of the kinds switched on go back to the caller (none: every spot).
 */
class ChargingSpotFilterActivity : BaseActivity3() {

    /**
     * Read in onCreate for the title and every plug name, so it must be set by then or the
     * lateinit access throws.
     */
    lateinit var wording: Map<String, String>

    /**
     * A set, so plugs that share an id never add it twice; the linked order is the order of the
     * returned array.
     */
    private val selected = LinkedHashSet<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.setup(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.filter_dialog)
        // A missing extra leaves the set empty, the state in which no plug kind is switched on.
        intent.getIntArrayExtra(EXTRA_PLUGS)?.let { selected.addAll(it.toList()) }
        findViewById<TextView>(R.id.filter_dialog_title).text = WordingUtils.getOrKey(wording, "charge_spots_filter_title")
        val plugs = PlugRepository.retrievePlugs(this)
        // The plug objects are renamed in place with their wording (the key itself when no wording
        // exists) before the adapter receives them.
        plugs.forEach { it.name = WordingUtils.getOrKey(wording, it.name) }
        findViewById<RecyclerView>(R.id.filter_RV).apply {
            layoutManager = LinearLayoutManager(this@ChargingSpotFilterActivity)
            adapter = PlugFilterAdapter(plugs)
        }
        // Set once right away so that leaving without any tap still returns RESULT_OK with the
        // preselected ids.
        publish()
    }

    /**
     * One matching id is enough: a plug with ids [3, 7] is on when only 7 is selected.
     */
    private fun isOn(plug: Plug) = plug.idBenomad.any { it in selected }

    private fun toggle(plug: Plug) {
        // All ids move together, so that half-selected plug [3, 7] is switched fully off by one
        // tap, which removes 7 (and 3 if present).
        if (isOn(plug)) selected.removeAll(plug.idBenomad) else selected.addAll(plug.idBenomad)
        publish()
    }

    private fun publish() {
        // Each call replaces the previous result with a fresh Intent holding the whole current
        // set.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PLUGS, selected.toIntArray()))
    }

    private inner class PlugFilterAdapter(private val plugs: List<Plug>) : RecyclerView.Adapter<PlugFilterAdapter.Holder>() {

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val button: MyrRoundedButton = view.findViewById(R.id.filter_button)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Holder(LayoutInflater.from(parent.context).inflate(R.layout.filter_item_layout, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val plug = plugs[position]
            holder.button.text = plug.name
            // a plug switched on is drawn filled, one switched off light
            holder.button.isLight = !isOn(plug)
            holder.button.setOnClickListener {
                toggle(plug)
                // The position is read when the click happens, not captured at bind time, because
                // the holder may have been rebound to another row since.
                notifyItemChanged(holder.adapterPosition)
            }
        }

        override fun getItemCount() = plugs.size
    }

    companion object {
        /**
         * The same key carries the preselection in and the chosen ids out.
         */
        const val EXTRA_PLUGS = "charging_spot_plugs"
    }
}
