/*
 * This class fills in BaseMapActivity's hooks for charging spots: the view model, a pager adapter
 * that starts empty, markers named after each spot, and yellow and blue pins for the two icon
 * states. For filtering, the view model's plugFilter is sent to ChargingSpotFilterActivity as an
 * int array under REQUEST_FILTER. An OK result replaces the filter, and if the view model has a
 * last call to repeat, the shown views are cleared and spots are fetched again with it.
 */
package com.accenture.myrenault.features.navigation.charginspot

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.accenture.bradeza.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import renault.glue.kamareon.models.chargingspot.ChargingSpot
import unnamed.BaseMapActivity
import unnamed.ChargingSpotPagerAdapter
import unnamed.ChargingSpotViewModel
import unnamed.MarkerDrawer
import unnamed.PoiMarkerDrawer
import unnamed.WordingUtils

/**
 * The charging spots of the visible area, on the map and as pages; the filter button opens the plug
 * filter, whose choice lists the area again.
 */
class ChargingSpotActivity : BaseMapActivity<List<ChargingSpot>, ChargingSpot, ChargingSpotViewModel, ChargingSpotPagerAdapter>() {

    override fun makeViewModel(): ChargingSpotViewModel = ViewModelProviders.of(this, viewModelFactory)[ChargingSpotViewModel::class.java]

    /**
     * The pager starts with an empty, mutable list of spots.
     */
    override fun makeAdapter(activity: Activity, wording: Map<String, String>) = ChargingSpotPagerAdapter(supportFragmentManager, mutableListOf())

    /**
     * Sets the title from the wording and attaches the adapter from makeAdapter to the pager.
     */
    override fun persoActivity() {
        title = WordingUtils.getOrKey(wording, "navigation_poi_charging_spots")
        findViewById<ViewPager>(R.id.view_pager).adapter = adapter
    }

    override fun hasFilter(): Boolean = true

    override fun onFilterClicked() {
        startActivityForResult(Intent(this, ChargingSpotFilterActivity::class.java)
                .putExtra(ChargingSpotFilterActivity.EXTRA_PLUGS, viewModel.plugFilter.toIntArray()), REQUEST_FILTER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK && data != null) {
            // An OK result without the extra resets the filter to an empty set; the old filter is
            // not kept.
            viewModel.plugFilter = data.getIntArrayExtra(ChargingSpotFilterActivity.EXTRA_PLUGS)?.toSet() ?: emptySet()
            // When makeLastCall() gives null, the new filter is stored but nothing is cleared or
            // fetched now.
            viewModel.makeLastCall()?.let {
                clearViews()
                viewModel.fetchMappableItems(it)
            }
        }
    }

    override fun makeMarkerHandler(map: GoogleMap?): MarkerDrawer<ChargingSpot> = PoiMarkerDrawer(this, map, ::toName)

    override fun toName(result: ChargingSpot): String? = result.name

    /**
     * A spot missing a coordinate is placed at 0.0 on that axis, not left off the map.
     */
    override fun toLatLng(result: ChargingSpot): LatLng = LatLng(result.latitude ?: 0.0, result.longitude ?: 0.0)

    /**
     * The pins are fixed by getIconOn and getIconOff, so these setters change nothing.
     */
    override fun setIconOn(icon: Int) {}

    override fun setIconOff(icon: Int) {}

    override fun getIconOn(): Int = R.drawable.ic_pin_address_yellow

    override fun getIconOff(): Int = R.drawable.ic_pin_address_blue

    companion object {
        /**
         * Identifies the filter's result in onActivityResult.
         */
        const val REQUEST_FILTER = 1515
    }
}
