/*
 * Base screen for map searches. It fetches items for the visible map area, shows them as markers
 * and as pages in a bottom pager, and keeps the highlighted marker and the selected page in step.
 * Subclasses supply the view model, the adapter, the marker drawer, the icons, and the mapping
 * from an item result to a name and a LatLng. onCreate builds the views and requests the map.
 * onMapReady observes viewModel.mappableItems, makes camera idle events drive refreshData, and
 * starts the location listener; each fetch result then ends in handleSuccess or handleError.
 * viewModel.selectedPlace holds the highlighted item, and markerDrawerImp and permissionChecker
 * are assigned only in onMapReady, so nothing may use them before it.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.accenture.myrenault.R
import com.accenture.myrenault.features.navigation.permissions.MapPermissionChecker
import com.accenture.myrenault.features.navigation.search.CustomPlaceAutocompleteFragment
import com.accenture.myrenault.features.navigation.utils.MRLocationListener
import com.accenture.bradeza.ui.MyrRoundedButton
import com.accenture.bradeza.ui.navigation.BottomExpandingLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.PolyUtil
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import com.pelderio.shared.testing.IdlingResource
import com.pelderio.shared.testing.SimpleIdlingResource
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import pub.devrel.easypermissions.EasyPermissions
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.srp.SendToCarAttributes

/**
 * T must be a view model that yields items of type V for LatLngBounds queries. K must be both a
 * fragment pager adapter and a list of V items, so one object feeds the pager and the marker
 * lookups.
 */
abstract class BaseMapActivity<S, V, T, K> : BaseActivity3(), ViewPager.OnPageChangeListener,
        ScrollBoundaryListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback, HasSupportFragmentInjector, EasyPermissions.PermissionCallbacks
        where T : MappableItemsViewModel<S, V, LatLngBounds>, K : RegisteredFragmentPagerAdapter, K : MappableItemList<V> {

    // Returned by supportFragmentInjector so that fragments hosted by this activity can be
    // injected.
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    // Used only to build SendToCarViewModel; the main viewModel comes from the subclass through
    // makeViewModel.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    // Assigned in onCreate. Its selectedPlace value is the item whose marker currently shows the
    // "on" icon.
    lateinit var viewModel: T
    lateinit var sendToCarViewModel: SendToCarViewModel

    // Text lookups keyed by wording ids, always read through WordingUtils.getOrKey except for one
    // lookup in trackOpenWithButton.
    @Inject
    lateinit var wording: Map<String, String>
    @Inject
    lateinit var konfig: Konfig
    @Inject
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var adapter: K
    // Starts as the "location-address" extra. It is replaced by the first non-null device position
    // and passed to viewModel.makeCall as the reference point for fetches and as the start of
    // itineraries.
    protected var origin: LatLng? = null
    private var mMap: GoogleMap? = null
    // A place chosen in the search bar or passed as the "search-address" extra. While it has a
    // latLng, the first location fix does not move the camera to the device.
    protected var searchResult: SearchResult? = null
    lateinit var markerDrawerImp: MarkerDrawer<V>
    @Inject
    lateinit var security: ErrorPopupHelper
    @Inject
    lateinit var carListCache: CarListManager
    @Inject lateinit var appCleaner: AppDatabases

    private lateinit var animFadeIn: Animation
    private lateinit var animFadeOut: Animation
    // Set just before a programmatic zoom so that the following camera idle does not offer the
    // search-area button. Every idle resets it.
    private var skipCameraRefresh = false
    // When true, the next camera idle fetches at once instead of offering the button. It is set
    // when the map becomes ready and after a place is picked in the search bar, and reset after
    // every idle.
    private var refreshOnIdle = false
    // Together with the next two flags, records what the setters below last showed, so
    // onScrollChanged restores only those views after hiding them.
    private var searchAreaButtonShown = false
    private var reachableAreaButtonShown = false
    private var reachableAreaButtonTextShown = false
    // The reachable-area overlays are kept so that removeReachableArea can take them off the map.
    private var reachableAreaCircle: Circle? = null
    private var reachableAreaPolygon: Polygon? = null
    // Per-button visibility flags keyed by button id. activateButton treats a missing or
    // non-boolean entry as visible.
    private var visibilityMap: Map<String, Any?>? = null
    private var showReachable = false
    // Circle radius used by drawReachableArea only when no encoded polyline is set.
    private var reachableAreaRadius: Double = 0.0
    // Encoded polyline that drawReachableArea decodes with PolyUtil; a non-empty value takes
    // priority over the radius.
    private var reachableAreaPolyline: String? = ""
    private var lastLocation: LatLng? = null

    //Testing
    private var mIdlingResource: SimpleIdlingResource? = null

    //Permission
    private lateinit var permissionChecker: MapPermissionChecker
    // Created in onMapReady and fed the first device position; onPermissionsGranted resets it.
    private var mrLocationListener: MRLocationListener? = null

    // Each of these setters stores its flag before changing visibility, so the flag always matches
    // the last requested state.
    private fun setSearchAreaButtonVisible(show: Boolean) {
        searchAreaButtonShown = show
        findViewById<Button>(R.id.search_area_button).visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setReachableAreaButtonVisible(show: Boolean) {
        reachableAreaButtonShown = show
        findViewById<FloatingActionButton>(R.id.navigation_reachable_area).visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setReachableAreaButtonTextVisible(show: Boolean) {
        reachableAreaButtonTextShown = show
        findViewById<TextView>(R.id.navigation_reachable_area_text).visibility = if (show) View.VISIBLE else View.GONE
    }


    // Subclass hooks. makeAdapter runs in onCreate before the map is requested, makeViewModel
    // right after, persoActivity once both view models exist, and makeMarkerHandler in onMapReady.
    abstract fun makeViewModel(): T
    abstract fun makeAdapter(activity: Activity, wording: Map<String, String>): K
    abstract fun persoActivity()
    abstract fun makeMarkerHandler(map: GoogleMap?): MarkerDrawer<V>
    // A null name becomes an empty string in trackItineraryButton.
    abstract fun toName(result: V): String?
    abstract fun toLatLng(result: V): LatLng

    // The order matters: the adapter must exist before initBottomExpandigLayout hands it to the
    // bottom layout, and persoActivity runs before hasSearchBar and hasFilter are checked, so a
    // subclass can prepare state they depend on.
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.setup(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        visibilityMap = VisibilityProvider.getInstance(applicationContext).visibilityMap
        // Both extras may be absent, leaving origin and searchResult null until a location fix or
        // a search selection arrives.
        origin = intent.getParcelableExtra("location-address")
        searchResult = intent.getParcelableExtra<SearchResult>("search-address")
        adapter = makeAdapter(this, wording)
        (supportFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment)
                .getMapAsync(this)
        viewModel = makeViewModel()
        sendToCarViewModel = ViewModelProviders.of(this, viewModelFactory)[SendToCarViewModel::class.java]
        // Observed for the activity's lifetime; each response re-enables the bottom buttons
        // disabled by the send-to-car click.
        sendToCarViewModel
                .response
                .observe(this, SendToCarObserver())
        persoActivity()
        if (hasSearchBar()) {
            initSearchBar()
        } else {
            findViewById<CardView>(R.id.autocomplete_container).visibility = View.GONE
        }
        if (hasFilter()) {
            initFilter()
        } else {
            findViewById<FloatingActionButton>(R.id.button_filter).hide()
        }

        // Button labels are set once here; only their visibility changes later.
        findViewById<Button>(R.id.search_area_button).text = WordingUtils.getOrKey(wording, "navigation_poi_search_area")
        findViewById<MyrRoundedButton>(R.id.send_to_car_cta).text = WordingUtils.getOrKey(wording, "navigation_send_to_car")
        findViewById<MyrRoundedButton>(R.id.open_with_cta).text = WordingUtils.getOrKey(wording, "navigation_cta_send")
        findViewById<MyrRoundedButton>(R.id.itinerary_cta).text = WordingUtils.getOrKey(wording, "poi_itinerary")
        initAnim()
        initBottomExpandigLayout()
        initButtonsNavigation()
        initReachableArea()
        manageBottomButton()
    }

    // Turns a send-to-car response into a snackbar. A failure is split by its type: no network,
    // wired, or generic. An SSL certificate error instead shows a popup whose action logs out and
    // finishes this activity. The open-with and itinerary buttons are re-enabled in every case.
    inner class SendToCarObserver : Observer<Resource<Kamereon2Resource<SendToCarAttributes>>> {
        override fun onChanged(response: Resource<Kamereon2Resource<SendToCarAttributes>>) {
            if (response.status == Status.SUCCESS) {
                toastSuccess(WordingUtils.getOrKey(wording, "send_to_car_success_banner"))
            } else {
                when (response.type) {
                    "NETWORK_UNAVAILABLE" -> toastError(WordingUtils.getOrKey(wording, "generic_nodata"))
                    "WIRED" -> toastError(WordingUtils.getOrKey(wording, "send_to_car_error_banner"))
                    "SSL_CERTIFICATE_ERROR" -> security.popupError(this@BaseMapActivity,
                            WordingUtils.getOrKey(wording, "security_alert_title"),
                            WordingUtils.getOrKey(wording, "certificate_error")) {
                        LogoutHelper.logoutAndFinish(konfig, appCleaner, this@BaseMapActivity)
                    }
                    else -> toastError(WordingUtils.getOrKey(wording, "banner_title_oups"))
                }
            }
            enableBottomButton(true)
        }
    }

    // Both snackbar helpers anchor to the root BottomExpandingLayout so the message shows over the
    // map screen.
    fun toastError(message: String) {
        SnackbarHelper.showError(findViewById<BottomExpandingLayout>(R.id.maps_activity), message)
    }

    fun toastSuccess(message: String) {
        SnackbarHelper.showSuccess(findViewById<BottomExpandingLayout>(R.id.maps_activity), message)
    }

    private fun initReachableArea() {
        intent.getStringExtra("reachable_area_text")
        intent.getDoubleExtra("reachable_area_radius", 0.0)
        intent.getStringExtra("reachable_area_polygon")
    }

    // Connects the bottom sheet. This activity receives its scroll callbacks, the pager and
    // adapter are attached, the map fragment's view acts as the header, and the bottom group stays
    // invisible until showViews or displayNoResultView reveals it. The arrow first expands the
    // sheet, and onMinScrolled and onMaxScrolled later swap its action.
    private fun initBottomExpandigLayout() {
        findViewById<BottomExpandingLayout>(R.id.maps_activity).lScrollingCustom = this
        findViewById<BottomExpandingLayout>(R.id.maps_activity).viewPager = findViewById(R.id.view_pager)
        findViewById<BottomExpandingLayout>(R.id.maps_activity).bottomViewGroup = findViewById<ConstraintLayout>(R.id.bottom_view_group)
        findViewById<BottomExpandingLayout>(R.id.maps_activity).bottomViewGroup?.visibility = View.INVISIBLE
        findViewById<BottomExpandingLayout>(R.id.maps_activity).trackablePagerAdapter = adapter
        findViewById<BottomExpandingLayout>(R.id.maps_activity).header = (supportFragmentManager.findFragmentById(R.id.map) as Fragment).view
        findViewById<ImageView>(R.id.bottom_state).setOnClickListener { findViewById<BottomExpandingLayout>(R.id.maps_activity).adjustSizeToMax() }
    }

    // Both arrows move the pager by one page within their guard and then call onPoiChanged, so the
    // arrow visibility follows the resulting index.
    private fun initButtonsNavigation() {
        findViewById<ImageView>(R.id.bt_previous).setOnClickListener {
            if (findViewById<ViewPager>(R.id.view_pager).currentItem > 0) {
                findViewById<ViewPager>(R.id.view_pager).currentItem = findViewById<ViewPager>(R.id.view_pager).currentItem - 1
            }
            this.onPoiChanged(findViewById<ViewPager>(R.id.view_pager).currentItem)
        }

        findViewById<ImageView>(R.id.bt_next).setOnClickListener {
            if (findViewById<ViewPager>(R.id.view_pager).currentItem != -1 && findViewById<ViewPager>(R.id.view_pager).currentItem < findViewById<ViewPager>(R.id.view_pager).adapter!!.count) {
                findViewById<ViewPager>(R.id.view_pager).currentItem = findViewById<ViewPager>(R.id.view_pager).currentItem + 1
            }
            this.onPoiChanged(findViewById<ViewPager>(R.id.view_pager).currentItem)
        }
    }

    private fun manageBottomButton() {
        carListCache.currentCar?.isOTPPaired
        // The send-to-car button starts hidden; its click handler sends the current car's vin with
        // the selected item's position.
        findViewById<MyrRoundedButton>(R.id.send_to_car_cta).visibility = View.GONE
        findViewById<MyrRoundedButton>(R.id.send_to_car_cta).setOnClickListener {
            // Disables the open-with and itinerary buttons until SendToCarObserver receives a
            // response.
            enableBottomButton(false)
            // Guard: the pager index must point inside adapter.items before an item is read.
            if (findViewById<ViewPager>(R.id.view_pager).currentItem != -1 && adapter.items.size > findViewById<ViewPager>(R.id.view_pager).currentItem) {
                sendToCarViewModel.sendDestinationToCar(
                        carListCache.currentCar?.vin,
                        addressPosition = toLatLng(adapter.items[findViewById<ViewPager>(R.id.view_pager).currentItem].result))
            }
        }
        initOpenWithButton(false)
        initItinerary()
    }


    // isOTPCar selects the light style; the electric style is applied only when isOTPCar is false.
    private fun initOpenWithButton(isOTPCar: Boolean) {
        findViewById<MyrRoundedButton>(R.id.open_with_cta).isLight = isOTPCar
        if (!isOTPCar) {
            findViewById<MyrRoundedButton>(R.id.open_with_cta).isElectric = carListCache.isElectric()
        }
        findViewById<MyrRoundedButton>(R.id.open_with_cta).setOnClickListener { trackOpenWithButton() }
    }

    private fun initItinerary() {
        findViewById<MyrRoundedButton>(R.id.itinerary_cta).isLight = true
        findViewById<MyrRoundedButton>(R.id.itinerary_cta).setOnClickListener { trackItineraryButton() }
    }

    // Only the open-with and itinerary buttons are toggled; send_to_car_cta is left as it is.
    fun enableBottomButton(isEnabled: Boolean) {
        findViewById<MyrRoundedButton>(R.id.open_with_cta).isEnabled = isEnabled
        findViewById<MyrRoundedButton>(R.id.itinerary_cta).isEnabled = isEnabled
    }

    // A null map or a missing key gives VISIBLE; a key mapped to false gives GONE; a key mapped to
    // the string "false" fails the Boolean cast and so also gives VISIBLE.
    private fun activateButton(button: View, buttonId: String) {
        button.visibility = if (visibilityMap?.get(buttonId) as? Boolean ?: true) View.VISIBLE else View.GONE
    }

    // The navigation implementation is chosen by whether the current car is electric. The route
    // runs from origin, which may be null, to the selected pager item.
    open fun trackItineraryButton() {
        val navigationFactory = NavigationFactory.createFactory(carListCache.isElectric())
        val navigation = navigationFactory.makeNavigation()
        if (findViewById<ViewPager>(R.id.view_pager).currentItem != -1 && adapter.items.size > findViewById<ViewPager>(R.id.view_pager).currentItem) {
            val name = toName(adapter.items[findViewById<ViewPager>(R.id.view_pager).currentItem].result) ?: ""
            navigation.navigateTo(this, origin, toLatLng(adapter.items[findViewById<ViewPager>(R.id.view_pager).currentItem].result), name)
        }
    }

    // MapHelper.buildDestinationIntent returns null when no app can take the destination. In that
    // case an error is shown, using the dedicated wording when present and the generic banner
    // otherwise.
    open fun trackOpenWithButton() {
        if (findViewById<ViewPager>(R.id.view_pager).currentItem != -1 && adapter.items.size > findViewById<ViewPager>(R.id.view_pager).currentItem) {
            val intent = MapHelper.buildDestinationIntent(toLatLng(adapter.items[findViewById<ViewPager>(R.id.view_pager).currentItem].result), packageManager)
            if (intent != null) {
                startActivity(intent)
            } else {
                toastError(
                        wording["generic_error_no_navigation_app"]
                        ?: WordingUtils.getOrKey(wording, "banner_title_oups"))
            }

        }
    }

    // true swaps the pager and buttons for the error panel, deactivates the bottom sheet and hides
    // the filter; false reverses this and re-shows the filter only when hasFilter is true.
    private fun displayNoResultView(isVisible: Boolean) {
        findViewById<ConstraintLayout>(R.id.bottom_view_group).visibility = if (!isVisible) View.VISIBLE else View.INVISIBLE
        findViewById<HorizontalScrollView>(R.id.poi_bottom_buttons_scroll_area).visibility = if (!isVisible) View.VISIBLE else View.INVISIBLE
        findViewById<LinearLayout>(R.id.bottom_view_error).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        if (isVisible) {
            findViewById<TextView>(R.id.text_error)
                    .text = WordingUtils.getOrKey(wording, "navigation_no_results")
            findViewById<BottomExpandingLayout>(R.id.maps_activity).isActive = false
            findViewById<FloatingActionButton>(R.id.button_filter).visibility = View.GONE
        } else if (hasFilter()) {
            initFilter()
        }
    }

    // The adapter and map are cleared first. clearViews turns the progress bar on, so every exit
    // turns it off again. "NO_INTERNET" shows a no-data snackbar and "ZERO_RESULTS" shows the
    // no-results panel. A null or any other message falls through to the generic snackbar.
    fun handleError(message: String?) {
        adapter.clear()
        clearViews()
        message?.let {
            when (message) {
                "NO_INTERNET" -> {
                    toastError(WordingUtils.getOrKey(wording, "generic_nodata"))
                    showProgress(false)
                    return
                }
                "ZERO_RESULTS" -> {
                    displayNoResultView(true)
                    showProgress(false)
                    return
                }
                else -> Unit
            }
        }
        toastError(WordingUtils.getOrKey(wording, "banner_title_oups"))
        showProgress(false)
    }

    // Finds the first item whose marker sits at the clicked position, selects its page and swaps
    // the icons. Returning true consumes the click, so the map skips its default camera move and
    // info window.
    override fun onMarkerClick(clickedMarker: Marker?): Boolean {
        adapter.items
                .firstOrNull { it.marker?.position?.equals(clickedMarker?.position) == true }
                ?.let { clickedMarkerItem ->
                    findViewById<ViewPager>(R.id.view_pager).currentItem = adapter.items.indexOf(clickedMarkerItem)
                    val oldValue = viewModel.selectedPlace.value
                    markerDrawerImp.activateMarker(oldValue,
                            clickedMarkerItem,
                            getIconWithState(clickedMarkerItem.result, true),
                            getIconWithState(viewModel.selectedPlace.value?.result, false))
                    // Updated after activateMarker, which needs the previous selection to switch
                    // its icon back off.
                    viewModel.selectedPlace.value = clickedMarkerItem
                }
        return true
    }



    // Order: activate the sheet, reveal the views, hide progress, draw markers, and then fill the
    // adapter. Page 0 is selected explicitly so that the first marker is highlighted and the
    // arrows are set, because an initial page does not trigger onPageSelected.
    fun handleSuccess(result: List<DealerAddressUtils<V>>?) {
        findViewById<BottomExpandingLayout>(R.id.maps_activity).isActive = true
        showViews()
        showProgress(false)
        drawMakers(result)
        adapter.addAll(result ?: emptyList())
        if (result?.firstOrNull() != null) {
            onPageSelected(0)
        }
    }

    // All markers start with the "off" icon; onPageSelected and onMarkerClick switch one on.
    open fun drawMakers(result: List<DealerAddressUtils<V>>?) {
        markerDrawerImp.addMarkers(result, getIconOff())
    }

    // A null map returns before any listener is set, leaving markerDrawerImp and permissionChecker
    // unassigned.
    override fun onMapReady(googleMap: GoogleMap?) {
        googleMap ?: return
        mMap = googleMap
        if (showReachable) {
            findViewById<FloatingActionButton>(R.id.navigation_reachable_area).isSelected = true
            findViewById<TextView>(R.id.navigation_reachable_area_text).visibility = View.VISIBLE
            drawReachableArea()
        }

        // Every emission hides the progress bar and decrements the idling resource. A SUCCESS with
        // null or empty data is treated as "ZERO_RESULTS"; any status other than SUCCESS or ERROR
        // goes to the generic error.
        viewModel.mappableItems.observe(this, Observer { dealerAdressWraper ->
            showProgress(false)
            when (dealerAdressWraper?.status) {
                Status.SUCCESS -> {
                    if (dealerAdressWraper?.data.isNullOrEmpty()) {
                        handleError("ZERO_RESULTS")
                    } else {
                        handleSuccess(dealerAdressWraper?.data)
                    }
                    mIdlingResource?.decrement()
                }
                Status.ERROR -> {
                    handleError(dealerAdressWraper?.message)
                    mIdlingResource?.decrement()
                }
                else -> {
                    handleError("Unknown status handleFinalResource")
                    mIdlingResource?.decrement()
                }
            }
        })
        // Makes the first idle after the map loads fetch items for the initial viewport.
        refreshOnIdle = true
        // Example: the user pans, so refreshOnIdle and skipCameraRefresh are both false, and the
        // search-area button fades in if it was gone. After zoomToLocation with skipCameraRefresh
        // set, nothing happens. Both flags reset after every idle.
        mMap?.setOnCameraIdleListener {
            if (refreshOnIdle) {
                refreshData()
            } else if (!skipCameraRefresh) {
                val areaButton = findViewById<Button>(R.id.search_area_button)
                if (areaButton.visibility == View.GONE) {
                    findViewById<Button>(R.id.search_area_button).startAnimation(animFadeIn)
                    setSearchAreaButtonVisible(true)
                }
            }
            skipCameraRefresh = false
            refreshOnIdle = false
        }
        findViewById<Button>(R.id.search_area_button).setOnClickListener { refreshData() }
        // The built-in location button is turned off; navigation_my_location below replaces it.
        mMap?.uiSettings?.isMyLocationButtonEnabled = false

        // Zooms to lastLocation when set, otherwise to origin. The click does nothing while origin
        // is null.
        findViewById<FloatingActionButton>(R.id.navigation_my_location).setOnClickListener {
            origin?.let { origin ->
                mMap?.let { map ->
                    MapHelper.zoom(map, listOf(lastLocation ?: origin))
                }
            }
        }

        //LocationManagement
        permissionChecker = MapPermissionChecker(this, wording, mMap)
        // Registered as a lifecycle observer before the location request so that it follows this
        // activity's lifecycle.
        lifecycle.addObserver(permissionChecker)
        permissionChecker.requestRightLocation()

        // Created here because the marker drawer needs the map instance.
        markerDrawerImp = makeMarkerHandler(mMap)
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(this)
        mMap?.setOnMarkerClickListener(this)

        mrLocationListener = MRLocationListener(fusedLocationClient, permissionChecker)
        // Only the first non-null position is used: the listener is disconnected and observers
        // removed. Without a searched place, the adapter's origin is updated, the search restarts,
        // and the camera zooms there without offering the search-area button.
        mrLocationListener?.position?.observe(this@BaseMapActivity, Observer<LatLng> { position ->
            if (null != position) {
                mrLocationListener?.disconnectListener()
                mrLocationListener?.position?.removeObservers(this@BaseMapActivity)
                origin = position

                if (searchResult?.latLng == null) {
                    adapter.updateOrigin(position)
                    viewModel.newSearchIsLaunch()
                    skipCameraRefresh = true
                    zoomToLocation(position)
                }
            }
        })

        // Seeding the listener with a passed-in origin makes the observer above handle it like a
        // first fix.
        origin?.let { mrLocationListener?.position?.value = it }
        mrLocationListener?.let {
            lifecycle.addObserver(it)
        }

        // A searched place takes the camera directly, again without offering the search-area
        // button on the following idle.
        searchResult?.latLng?.let {
            skipCameraRefresh = true
            zoomToLocation(it)
        }
    }

    // The fade-out's end listener hides the button. A fetch runs only when the map projection
    // yields visible bounds; clearViews shows progress until the observer in onMapReady hides it.
    private fun refreshData() {
        findViewById<Button>(R.id.search_area_button).startAnimation(animFadeOut)
        mMap?.projection?.visibleRegion?.latLngBounds?.let {
            clearViews()
            viewModel.fetchMappableItems(viewModel.makeCall(it, origin))
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    // position must be a valid index into adapter.items. The previous selection gets the off
    // icon and the new one the on icon.
    override fun onPageSelected(position: Int) {
        // Arrow visibility is updated before the markers are swapped.
        onPoiChanged(position)
        markerDrawerImp.activateMarker(viewModel.selectedPlace.value, adapter.items[position], getIconWithState(adapter.items[position].result, true), getIconWithState(viewModel.selectedPlace.value?.result, false))
        viewModel.selectedPlace.value = adapter.items[position]
    }

    //region PermissionHelper.PermissionResultListener
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPermissionsDenied(requestCode: Int, list: List<String>) {
        permissionChecker.onPermissionsDenied(requestCode, list)
        // Progress is hidden because no location will arrive to drive a fetch.
        showProgress(false)
    }

    private fun showProgress(show: Boolean) {
        findViewById<ProgressBar>(R.id.mapProgressBar).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        permissionChecker.onPermissionsGranted(requestCode, perms)
        // Resetting lets the listener obtain a position now that permission exists.
        mrLocationListener?.reset()
    }
    //endregion

    private fun initSearchBar() {
        (supportFragmentManager
                .findFragmentById(R.id.place_autocomplete_fragment)
                as CustomPlaceAutocompleteFragment).apply {
            setHint(WordingUtils.getOrKey(wording, "navigation_search_placeholder"))
            // Prefills the field with the text of a search passed in through the intent.
            searchResult?.let { setText(it.text) }
            setCustomPlaceListener(object : CustomPlaceListener {
                override fun onError(reason: String) {
                }

                // Clearing the field drops the search and sets an OK result with no extras.
                override fun onInputClear() {
                    searchResult = null
                    setResult(Activity.RESULT_OK, Intent())
                }

                // Stores the choice and returns it as the "search-address" result. When the map is
                // ready, it restarts the search and zooms with refreshOnIdle set, so the next
                // camera idle fetches around the new place.
                override fun onPlaceSelected(text: String?, latLng: LatLng) {
                    searchResult = SearchResult(text, latLng)
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("search-address", searchResult as Parcelable)
                    })
                    mMap?.let {
                        viewModel.newSearchIsLaunch()
                        refreshOnIdle = true
                        zoomToLocation(latLng)
                    }
                }
            })
        }
    }

    // No-op by default; subclasses with hasFilter true react to the filter button here.
    open fun onFilterClicked() {}

    private fun initFilter() {
        findViewById<FloatingActionButton>(R.id.button_filter).show()
        findViewById<FloatingActionButton>(R.id.button_filter).setOnClickListener { onFilterClicked() }
    }

    // Hiding is deferred to the fade-out's end so the animation stays visible; the fade-in is
    // started before the button is made visible.
    private fun initAnim() {
        animFadeIn = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in_from_top)
        animFadeOut = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_out_to_top)
        animFadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                setSearchAreaButtonVisible(false)
            }
        })
    }

    // mMap.clear removes every marker and overlay, including reachable-area shapes, so those are
    // redrawn when showReachable is set.
    protected fun clearViews() {
        adapter.clear()
        mMap?.clear()
        findViewById<HorizontalScrollView>(R.id.poi_bottom_buttons_scroll_area).visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.bottom_view_group).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.bottom_view_error).visibility = View.INVISIBLE
        showProgress(true)
        if (showReachable) {
            drawReachableArea()
        }
    }

    // Unlike clearViews, this leaves the adapter, panels and progress bar untouched.
    protected fun clearMap() {
        mMap?.clear()
    }

    // Both defaults are false, so the filter button and the search bar stay hidden unless a
    // subclass overrides these.
    protected open fun hasFilter(): Boolean {
        return false
    }

    protected open fun hasSearchBar(): Boolean {
        return false
    }

    // Buttons go through activateButton so that visibilityMap can hide them;
    // displayNoResultView(false) then reveals the pager and bottom group.
    private fun showViews() {
        findViewById<HorizontalScrollView>(R.id.poi_bottom_buttons_scroll_area).visibility = View.VISIBLE
        activateButton(findViewById<MyrRoundedButton>(R.id.itinerary_cta), "poi_itinerary")
        activateButton(findViewById<MyrRoundedButton>(R.id.open_with_cta), "charge_spots_send_cta")
        findViewById<FloatingActionButton>(R.id.navigation_my_location).show()
        displayNoResultView(false)
    }

    private fun zoomToLocation(location: LatLng) {
        mMap?.let { map ->
            MapHelper.zoom(map, listOf(location))
        }
    }

    // Prefers the searched place and falls back to origin.
    private val currentReference: LatLng?
        get() = searchResult?.latLng ?: origin


    // ratio = 1 - percentage/50. Example: 0 gives 1.0, 25 gives 0.5, 50 gives 0.0, and 80 gives
    // -0.6. From 90 up, the floating views are hidden; below 90 they reappear and fade by ratio,
    // but only for buttons whose flags say they were shown.
    override fun onScrollChanged(percentage: Int) {
        val ratio = 1f - percentage / 100f * 2f
        findViewById<ImageView>(R.id.bottom_state).setImageResource(R.drawable.ic_arrow_up)
        if (percentage >= 90) {
            findViewById<Group>(R.id.maps_outside_disappear_on_scrolling).visibility = View.GONE
            if (searchAreaButtonShown) {
                findViewById<Button>(R.id.search_area_button).visibility = View.GONE
            }
            if (reachableAreaButtonShown) {
                findViewById<FloatingActionButton>(R.id.navigation_reachable_area).visibility = View.GONE
            }
            if (reachableAreaButtonTextShown) {
                findViewById<TextView>(R.id.navigation_reachable_area_text).visibility = View.GONE
            }
        } else {
            findViewById<Group>(R.id.maps_outside_disappear_on_scrolling).visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.navigation_my_location).alpha = ratio
            findViewById<FloatingActionButton>(R.id.button_filter).alpha = ratio
            findViewById<LinearLayout>(R.id.linearLayout2).alpha = ratio
            if (searchAreaButtonShown) {
                findViewById<Button>(R.id.search_area_button).visibility = View.VISIBLE
                findViewById<Button>(R.id.search_area_button).alpha = ratio
            }
            if (reachableAreaButtonShown) {
                findViewById<FloatingActionButton>(R.id.navigation_reachable_area).visibility = View.VISIBLE
                findViewById<FloatingActionButton>(R.id.navigation_reachable_area).alpha = ratio
            }
            if (reachableAreaButtonTextShown) {
                findViewById<TextView>(R.id.navigation_reachable_area_text).visibility = View.VISIBLE
                findViewById<TextView>(R.id.navigation_reachable_area_text).alpha = ratio
            }
        }
    }

    // At the minimum the arrow expands the sheet, and at the maximum it collapses it and points
    // down.
    override fun onMinScrolled() {
        findViewById<ImageView>(R.id.bottom_state).setOnClickListener { findViewById<BottomExpandingLayout>(R.id.maps_activity).adjustSizeToMax() }
    }

    override fun onMaxScrolled() {
        findViewById<ImageView>(R.id.bottom_state).setOnClickListener { findViewById<BottomExpandingLayout>(R.id.maps_activity).adjustSizeToMin() }
        findViewById<ImageView>(R.id.bottom_state).setImageResource(R.drawable.ic_arrow_down)
    }

    protected abstract fun setIconOn(icon: Int)

    protected abstract fun setIconOff(icon: Int)

    // Creates the resource on first access and returns the same instance afterwards, so a test and
    // the observer share one counter.
    val idlingResource: IdlingResource
        get() {
            if (mIdlingResource == null) {
                mIdlingResource = SimpleIdlingResource()
            }
            return mIdlingResource as SimpleIdlingResource
        }


    // Example with 3 pages: index 0 hides "previous", index 2 hides "next", and index 1 shows
    // both. With one page, both are hidden.
    open fun onPoiChanged(currentItemIndex: Int) {
        findViewById<ImageView>(R.id.bt_previous).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.bt_next).visibility = View.VISIBLE
        if (currentItemIndex == 0) {
            findViewById<ImageView>(R.id.bt_previous).visibility = View.GONE
        }
        findViewById<ViewPager>(R.id.view_pager).adapter?.let { adp ->
            if (currentItemIndex == adp.count - 1) {
                findViewById<ImageView>(R.id.bt_next).visibility = View.GONE
            }
        }
    }

    // The default ignores itemResult and returns only the on or off icon; overrides can vary the
    // icon by item.
    open fun getIconWithState(itemResult: V?, isActivate: Boolean = false): Int {
        if (isActivate) {
            return getIconOn()
        }
        return getIconOff()
    }

    protected abstract fun getIconOn(): Int

    protected abstract fun getIconOff(): Int

    // Removes both overlays and clears the references, so a second call does nothing.
    private fun removeReachableArea() {
        reachableAreaPolygon?.remove()
        reachableAreaPolygon = null
        reachableAreaCircle?.remove()
        reachableAreaCircle = null
    }

    // A non-empty polyline is decoded into a non-clickable polygon. Otherwise a circle is drawn
    // around lastLocation, only when the radius is non-zero and lastLocation is set.
    private fun drawReachableArea() {
        if (!reachableAreaPolyline.isNullOrEmpty()) {
            val latLngList = PolyUtil.decode(reachableAreaPolyline)
            reachableAreaPolygon = mMap?.addPolygon(PolygonOptions()
                    .visible(true)
                    .fillColor(ContextCompat.getColor(this, R.color.color_reachable_area_bg))
                    .strokeColor(ContextCompat.getColor(this, R.color.color_reachable_area_st))
                    .addAll(latLngList)
                    .clickable(false))
        } else if (reachableAreaRadius != 0.0 && lastLocation != null) {
            reachableAreaCircle = mMap?.addCircle(CircleOptions()
                    .radius(reachableAreaRadius)
                    .center(LatLng(lastLocation!!.latitude, lastLocation!!.longitude))
                    .clickable(false)
                    .visible(true))
        }
    }
}
