/*
 * Fills the shared map screen base with dealer specifics: the view model, the pager adapter, the
 * marker drawer, and how a dealer gives its name and map position. Pins use a yellow drawable for
 * on and a blue one for off; the two icon setters do nothing. As the FavoriteChangeListener, it
 * keeps the check marks of every listed dealer in line with the single favourite and toasts the
 * outcome.
 */
package com.accenture.myrenault.features.navigation.dealers

import android.app.Activity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.accenture.bradeza.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.pelderio.carrepo.models.dealers.DataItem
import com.pelderio.carrepo.models.dealers.SearchDealersResponse
import unnamed.BaseMapActivity
import unnamed.DealerPagerAdapter
import unnamed.DealersViewModel
import unnamed.FavoriteChangeListener
import unnamed.GeolocalizationConverter
import unnamed.MarkerDrawer
import unnamed.PoiMarkerDrawer
import unnamed.WordingUtils

/**
 * The dealers of the visible area, on the map and as pages of details; a page's star makes its
 * dealer the favourite of the current car.
 */
class DealersActivity : BaseMapActivity<Pair<SearchDealersResponse, DataItem?>, DataItem, DealersViewModel, DealerPagerAdapter>(),
        FavoriteChangeListener {

    /**
     * Scoped to this activity through the injected factory, so the same view model instance
     * survives a rotation.
     */
    override fun makeViewModel(): DealersViewModel = ViewModelProviders.of(this, viewModelFactory)[DealersViewModel::class.java]

    /**
     * The pager starts with an empty list; the activity and wording arguments go unused here.
     */
    override fun makeAdapter(activity: Activity, wording: Map<String, String>) = DealerPagerAdapter(supportFragmentManager, mutableListOf())

    override fun persoActivity() {
        title = WordingUtils.getOrKey(wording, "navigation_poi_dealers")
        // The very adapter the base holds is attached to the pager, so items put into it show up
        // as pages.
        findViewById<ViewPager>(R.id.view_pager).adapter = adapter
    }

    override fun makeMarkerHandler(map: GoogleMap?): MarkerDrawer<DataItem> = PoiMarkerDrawer(this, map, ::toName)

    override fun toName(result: DataItem): String? = result.name

    override fun toLatLng(result: DataItem): LatLng =
            result.geolocalization?.let { GeolocalizationConverter.toGmsLatLng(it) } ?: LatLng(0.0, 0.0)

    /** The listed dealers follow the new favourite: it alone is checked, or none once removed. */
    override fun onFavoriteChanged(isChecked: Boolean, dealerId: String) {
        // Every item is rewritten, not just the changed one: with isChecked true and id "A", only
        // dealer A ends up checked; with false, all end up unchecked whatever the id.
        adapter.items.forEach { it.isChecked = isChecked && it.result.dealerId == dealerId }
        toastSuccess(WordingUtils.getOrKey(wording,
                if (isChecked) "poi_favorite_dealer_added" else "poi_favorite_dealer_removed"))
    }

    /**
     * Both setters ignore their argument, so the drawables returned below stay in use.
     */
    override fun setIconOn(icon: Int) {}

    override fun setIconOff(icon: Int) {}

    override fun getIconOn(): Int = R.drawable.ic_pin_address_yellow

    override fun getIconOff(): Int = R.drawable.ic_pin_address_blue
}
