/*
 * Fills the shared map screen base with fuel station specifics: GasStationSearchLoader as the view
 * model, place search Result items as entries, and a pager of station pages. Each station's name
 * comes from the result and its position from geometry.location. Pins use a yellow drawable for on
 * and a blue one for off, and the icon setters leave them unchanged.
 */
package com.accenture.myrenault.features.navigation.gas

import android.app.Activity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.accenture.bradeza.R
import com.bradeza.googleservices.models.findplace.FindPlaceResponse
import com.bradeza.googleservices.models.findplace.Result
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import unnamed.BaseMapActivity
import unnamed.GasStationPagerAdapter
import unnamed.GasStationSearchLoader
import unnamed.MarkerDrawer
import unnamed.PoiMarkerDrawer
import unnamed.WordingUtils

/**
 * The fuel stations of the visible area (the maps proxy's nearby search), on the map and as pages.
 */
class GasActivity : BaseMapActivity<FindPlaceResponse, Result, GasStationSearchLoader, GasStationPagerAdapter>() {

    /**
     * Scoped to this activity through the injected factory, so it outlives a configuration change.
     */
    override fun makeViewModel(): GasStationSearchLoader = ViewModelProviders.of(this, viewModelFactory)[GasStationSearchLoader::class.java]

    /**
     * The pager starts empty; its list is filled elsewhere.
     */
    override fun makeAdapter(activity: Activity, wording: Map<String, String>) = GasStationPagerAdapter(supportFragmentManager, mutableListOf())

    override fun persoActivity() {
        title = WordingUtils.getOrKey(wording, "navigation_poi_gas_stations")
        findViewById<ViewPager>(R.id.view_pager).adapter = adapter
    }

    override fun makeMarkerHandler(map: GoogleMap?): MarkerDrawer<Result> = PoiMarkerDrawer(this, map, ::toName)

    override fun toName(result: Result): String? = result.name

    /**
     * A result missing either geometry or location is placed at 0,0.
     */
    override fun toLatLng(result: Result): LatLng =
            result.geometry?.location?.let { LatLng(it.lat, it.lng) } ?: LatLng(0.0, 0.0)

    /**
     * Empty, as are setIconOff, so the drawables returned below are never replaced.
     */
    override fun setIconOn(icon: Int) {}

    override fun setIconOff(icon: Int) {}

    override fun getIconOn(): Int = R.drawable.ic_pin_address_yellow

    override fun getIconOff(): Int = R.drawable.ic_pin_address_blue
}
