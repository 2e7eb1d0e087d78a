/*
 * Shows a map with the device position, a searched address, the selected car's position and, for
 * connected electric cars, the area reachable on the current charge. Changes of the selected car
 * from the car list cache decide which buttons appear, start the car location request and the
 * battery status request. A battery status then starts the reachable-area request, whose encoded
 * polygon is drawn when the area is toggled on, with a circle based on range as the fallback.
 * Device positions come from the fused provider into lastLocation and viewModel.origin, and are
 * only requested once the map is ready and permission is held. The point-of-interest buttons open
 * activities with the position, the search result and the reachable-area state, and a returned
 * address is applied in onResume.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.myrenault.R
import com.accenture.myrenault.features.navigation.charginspot.ChargingSpotActivity
import com.accenture.myrenault.features.navigation.dealers.DealersActivity
import com.accenture.myrenault.features.navigation.gas.GasActivity
import com.accenture.myrenault.features.navigation.search.CustomPlaceAutocompleteFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.PolyUtil
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.carrepo.models.reachablearea.ReachableAreaResponse
import com.pelderio.shared.facades.Resource
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import renault.glue.kamareon.models.battery.BatteryStatus
import dagger.android.support.AndroidSupportInjection
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Receives marker taps from MarkerManager and location permission results from EasyPermissions,
 * and routes both to the bottom sheet and to location tracking.
 */
class NavigationFragment : BaseFragment(), MarkerManager.MarkerClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Cleared in onStop; nothing in this class adds to it.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Maps a view's resource entry name to whether it may be shown; a name with no entry counts as
     * visible (see retrieveGasButtonVisibility).
     */
    @field:[Inject Named(IconsHelper.VISIBILITY_MATRIX)]
    lateinit var visibilityMatrix: Map<String, Boolean>

    private lateinit var batteryStatusViewModel: BatteryStatusViewModel
    private var markerManager: MarkerManager? = null
    /**
     * Written by the location callbacks and read by click handlers and by the reachable-area code;
     * null until the first position arrives.
     */
    @Volatile private var lastLocation: Location? = null

    /**
     * The address currently marked on the map; it is also the tag of its marker, so
     * removeMarker(searchResult) must run before this field is replaced.
     */
    private var searchResult: SearchResult? = null
    lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback

    /**
     * Only one of the circle and the polygon is meant to be on the map: drawing the polygon
     * removes the circle, and a circle is only drawn when none exists.
     */
    private var reachableAreaCircle: Circle? = null

    private var reachableAreaPolygon: Polygon? = null

    @Inject
    lateinit var prefs: PreferenceStore

    @Inject
    lateinit var carListCache: CarListManager

    /**
     * Encoded polyline of the reachable area from the last response; null or empty makes
     * drawReachableArea fall back to a circle.
     */
    private var reachableAreaEncoded: String? = null
    /**
     * Label such as "75% ~200km" shown next to the reachable-area button and passed on to the
     * point-of-interest screens.
     */
    private var reachableAreaText: String? = null

    lateinit var reachableAreaViewModel: ReachableAreaViewModel

    @Inject
    lateinit var konfig: Konfig

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var map: GoogleMap

    @Inject
    lateinit var wording: Map<String, String>

    /**
     * Starts with no data, so the circle fallback cannot draw until a real battery status has
     * arrived.
     */
    private var currentBattery: BatteryStatus = BatteryStatus(null)
    lateinit var viewModel: LandingViewModel
    /**
     * Radius of the last drawn circle, 0.0 when none; forwarded in createAreaBundle.
     */
    private var reachableAreaRadius = 0.0
    private var isElectric = false
    private var reachableAreaAvailable = false
    /**
     * Set by the reachable-area button; while true, new battery or area data removes and redraws
     * the shape.
     */
    private var reachableAreaActive = false
    private var locationPermissionGranted = false
    /**
     * Kept in the saved state so onResume can restore the gas and charging button visibility
     * before a car is known again.
     */
    private var gasButtonVisible = false
    /**
     * Set when an activity returns an address; onResume applies it once the view is back in the
     * foreground.
     */
    private var pendingSearchResult = false

    companion object {
        @JvmStatic
        fun newInstance(): NavigationFragment {
            val fragment = NavigationFragment()
            return fragment
        }
    }

    /**
     * Injection has to run before viewModelFactory is read; reading it earlier throws because the
     * field is lateinit.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        batteryStatusViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(BatteryStatusViewModel::class.java)

        super.onAttach(context)
    }

    /**
     * Only the gas button flag is restored here; the search result is restored in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            gasButtonVisible = savedInstanceState.getBoolean("GAS_STATION_BUTTON_VISIBIILITY")
        }
    }

    /**
     * The search result is saved as a Parcelable and read back in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("GAS_STATION_BUTTON_VISIBIILITY", gasButtonVisible)
        outState.putParcelable("SEARCH_RESULT", searchResult)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_navigation, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity so that origin, searchResult, mapBitmap and the car location are
        // shared with other fragments of the same activity.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(LandingViewModel::class.java)

        // Scoped to this fragment, so reachable-area requests end with it.
        reachableAreaViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ReachableAreaViewModel::class.java)

        // Snapshots the map for the shared view model before opening the menu; a snapshot error is
        // ignored and the menu still opens.
        requireView().findViewById<FloatingActionButton>(R.id.navigation_more).setOnClickListener {
            if (::map.isInitialized && ::viewModel.isInitialized) {
                try {
                    map.snapshot {
                        viewModel.mapBitmap.value = it
                    }
                } catch (e: IllegalArgumentException) {
                    // No need to deal with
                }
            }
            val frag = PoiMenuFragment.makeInstance(
                lastLocation?.toGmsLatLng(),
                searchResult
            ).apply {
                // Adds the reachable-area state to the menu's arguments; if makeInstance sets no
                // arguments, nothing is added.
                arguments?.putAll(createAreaBundle())
            }
            val ft = childFragmentManager.beginTransaction()
            frag.show(ft, "POI_MENU")
        }
        requireView().findViewById<FloatingActionButton>(R.id.navigation_station)
            .setOnClickListener {
                activity?.let {
                    it.trackEvent("Navigation", "POI selection", "gas stations")
                }

                val reachableAreaBundle = createAreaBundle()
                val intent = Intent(context, GasActivity::class.java)
                // Null values are still put, so the receiving activity sees the key with no value
                // when no position or address is known.
                arrayOf<Pair<String, Parcelable?>>(
                    "location-address" to lastLocation?.toGmsLatLng(),
                    "search-address" to searchResult
                ).forEach { (key, value) -> intent.putExtra(key, value) }
                intent.putExtras(reachableAreaBundle)
                // All three point-of-interest screens use request code 1313, so onActivityResult
                // treats their results the same way.
                startActivityForResult(intent, 1313)
            }

        requireView().findViewById<FloatingActionButton>(R.id.navigation_dealership)
            .setOnClickListener {
                activity?.let {
                    it.trackEvent("Navigation", "POI selection", "dealers")
                }

                val reachableAreaBundle = createAreaBundle()
                val intent = Intent(context, DealersActivity::class.java)
                arrayOf<Pair<String, Parcelable?>>(
                    "location-address" to lastLocation?.toGmsLatLng(),
                    "search-address" to searchResult
                ).forEach { (key, value) -> intent.putExtra(key, value) }
                intent.putExtras(reachableAreaBundle)
                startActivityForResult(intent, 1313)
            }

        requireView().findViewById<FloatingActionButton>(R.id.navigation_charge_station)
            .setOnClickListener {
                activity?.let {
                    it.trackEvent("Navigation", "POI selection", "charging stations")
                }

                val reachableAreaBundle = createAreaBundle()
                val intent = Intent(context, ChargingSpotActivity::class.java)
                arrayOf<Pair<String, Parcelable?>>(
                    "location-address" to lastLocation?.toGmsLatLng(),
                    "search-address" to searchResult
                ).forEach { (key, value) -> intent.putExtra(key, value) }
                intent.putExtras(reachableAreaBundle)
                startActivityForResult(intent, 1313)
            }

        // Tied to the view lifecycle, so a car change is only handled while a view exists;
        // onCarChange uses requireView throughout.
        carListCache.currentCarData.observe(viewLifecycleOwner, Observer(::onCarChange))

        // With data: keeps it, redraws an active area with the new charge and asks for a new
        // polygon. Without data the reachable-area button is hidden and deselected.
        batteryStatusViewModel.batteryStatus
            .observe(viewLifecycleOwner, object : Observer<LiveResource<BatteryStatus>> {
                override fun onChanged(resource: LiveResource<BatteryStatus>) {
                    resource.data?.let {
                        currentBattery = it

                        if (reachableAreaActive) {
                            removeReachableArea()
                            drawReachableArea()
                        }

                        getReachableArea()
                        return
                    }

                    // No battery status available
                    requireView().findViewById<FloatingActionButton>(R.id.navigation_reachable_area).hide()
                    requireView().findViewById<FloatingActionButton>(R.id.navigation_reachable_area).isSelected =
                        false
                }
            })
    }

    /**
     * initSearchbar reads searchResult to pre-fill the text, so the saved result has to be
     * restored before it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMap(view, savedInstanceState)
        searchResult = savedInstanceState?.getParcelable("SEARCH_RESULT")
        initSearchbar(view)

        // The press flips reachableAreaActive first. A drawn polygon is removed; otherwise a shape
        // is drawn, and the button is selected and the label shown only when a polygon results,
        // not when only a circle is drawn.
        requireView().findViewById<FloatingActionButton>(R.id.navigation_reachable_area).setOnClickListener {
            reachableAreaActive = !reachableAreaActive

            if (reachableAreaPolygon != null) {
                requireView().findViewById<TextView>(R.id.navigation_reachable_area_text).visibility =
                    View.GONE
                requireView().findViewById<FloatingActionButton>(R.id.navigation_reachable_area).isSelected =
                    false
                removeReachableArea()

                return@setOnClickListener
            }

            if (::map.isInitialized) {
                activity?.let {
                    it.trackEvent("Navigation", "Reachable Area")
                }

                drawReachableArea()

                if (reachableAreaPolygon != null) {
                    requireView().findViewById<TextView>(R.id.navigation_reachable_area_text).visibility =
                        View.VISIBLE
                    requireView().findViewById<FloatingActionButton>(R.id.navigation_reachable_area).isSelected =
                        true
                }
            }
        }

        requireView().findViewById<FloatingActionButton>(R.id.navigation_my_location)
            .setOnClickListener {
                lastLocation?.let { lastLocation ->
                    if (::map.isInitialized) {
                        MapHelper.zoom(
                            map,
                            arrayOf(LatLng(lastLocation.latitude, lastLocation.longitude))
                        )
                    }
                }
            }
        // A known car position opens its card and zooms to it; without one, a fresh location
        // request is forced for the current car.
        requireView().findViewById<FloatingActionButton>(R.id.navigation_car_location)
            .setOnClickListener {
                carLocationData?.carLatLng?.let {
                    bottomSheetFragmentHandler.showFragment(tag = "car_location_fragment")

                    if (::map.isInitialized) {
                        MapHelper.zoom(
                            map,
                            arrayOf(it)
                        )
                    }
                    return@setOnClickListener
                }

                carListCache.currentCar?.let {
                    viewModel.getFullCarLocation(it.vin, forced = true)
                }
            }

        // Created last in onViewCreated; click and marker handlers that use it only run after the
        // view is set up.
        bottomSheetFragmentHandler = BottomSheetNavigator(
            requireView().findViewById<FrameLayout>(R.id.card_container), childFragmentManager
        )
        bottomSheetFragmentHandler.registerFragment("car_location_fragment") {
            CarLocationFragment()
        }
        bottomSheetFragmentHandler.registerFragment("address_fragment") {
            AddressResultFragment()
        }

    }

    private lateinit var bottomSheetFragmentHandler: BottomSheetNavigator

    /**
     * A successful result replaces the marked address: the old marker goes, the new address is
     * read from "search-address" (null when the extra is missing), is shared through the view
     * model, and is drawn later in onResume.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1313 -> {
                if (resultCode == Activity.RESULT_OK) {
                    searchResult?.let { markerManager?.removeMarker(it) }
                    searchResult = data?.takeIf { it.hasExtra("search-address") }?.getParcelableExtra("search-address")
                    viewModel.searchResult.postValue(searchResult)
                    pendingSearchResult = true
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Every callback first compares the VIN in the result with the currently selected car, so
     * results for a car the user has already left are dropped.
     */
    private val carLocationResultHandler = object : Resource.Callback<CarLocationData> {
        // Replaces the old car marker with one at the new position; a result without coordinates
        // leaves no marker.
        override fun onSuccess(resource: Resource<CarLocationData>) {
            if (carListCache.currentCar?.vin != resource.data?.vin) return

            initNavigationCarLocation()

            carLocationData?.let { markerManager?.removeMarker(it) }
            carLocationData = resource.data

            carLocationData?.carLatLng?.let {
                markerManager?.addMarker(
                    it,
                    carLocationData,
                    MapHelper.bitmapDescriptorFromVector(
                        requireContext(),
                        R.drawable.ic_small_pin_renault_car))
            }
        }

        // A cached position that arrives while loading is shown at once; without one, the car
        // button is animated to show that the request is running.
        override fun onLoading(resource: Resource<CarLocationData>) {
            if (carListCache.currentCar?.vin != resource.data?.vin) return

            resource.data?.carLatLng?.let {
                carLocationData?.let { markerManager?.removeMarker(it) }
                carLocationData = resource.data
                markerManager?.addMarker(
                    it,
                    carLocationData,
                    MapHelper.bitmapDescriptorFromVector(
                        requireContext(),
                        R.drawable.ic_small_pin_renault_car))
                initNavigationCarLocation()
                return
            }

            FabAnimationHelper.triggerAnimation(requireView().findViewById<FloatingActionButton>(R.id.navigation_car_location), requireContext())
        }

        // Enables the car button and sets its car icon once any answer, good or bad, has arrived.
        private fun initNavigationCarLocation() {
            requireView().findViewById<FloatingActionButton>(R.id.navigation_car_location).isEnabled =
                true
            requireView().findViewById<FloatingActionButton>(R.id.navigation_car_location)
                .setImageResource(R.drawable.ic_nav_poi_positioncar)
        }

        // The button is enabled before the VIN check, so it is unlocked even for a result about
        // another car.
        override fun onError(resource: Resource<CarLocationData>) {
            initNavigationCarLocation()

            if (carListCache.currentCar?.vin != resource.data?.vin) return

            // Car location couldn't be fetched and no previous location is known
            if (carLocationData?.carLatLng == null) {
                SnackbarUtils.showSnackbar(requireView().findViewById<RelativeLayout>(R.id.poiRootLayout),
                    wording.getOrKey("find_my_car_error_banner")
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        context?.let {
            it.screenView("nav | home", "Navigation".toLowerCase())
        }
    }

    /**
     * The MapView needs the fragment's resume forwarded to it. The charging button is always the
     * reverse of the gas button: exactly one of the two is shown.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<MapView>(R.id.mapview).onResume()
        requireView().findViewById<FloatingActionButton>(R.id.navigation_station).visibility =
            if (gasButtonVisible) View.VISIBLE else View.GONE
        requireView().findViewById<FloatingActionButton>(R.id.navigation_charge_station).visibility =
            if (requireView().findViewById<FloatingActionButton>(R.id.navigation_station).visibility
                == View.VISIBLE) View.GONE else View.VISIBLE

        // If the result has no coordinates, the early return leaves the card and text untouched;
        // only a null result hides the card and clears the search bar.
        if (pendingSearchResult) {
            pendingSearchResult = false

            searchResult?.let {
                it.latLng?.let { latLng ->
                    initAddress(it.text, latLng)
                    (childFragmentManager.findFragmentById(R.id.place_autocomplete_fragment) as? CustomPlaceAutocompleteFragment)?.setText(
                        it.text)
                }
                return
            }
            hideAddressCard()
            (childFragmentManager.findFragmentById(R.id.place_autocomplete_fragment) as? CustomPlaceAutocompleteFragment)?.setText(
                null)
        }
    }

    /**
     * Looks up the gas button by its resource entry name in visibilityMatrix. Example: an entry
     * "navigation_station" set to false hides it for every car; a missing entry with an electric
     * car also hides it.
     */
    private fun retrieveGasButtonVisibility(isElectric: Boolean): Boolean {
        val resName = requireView().findViewById<FloatingActionButton>(R.id.navigation_station).resources.getResourceEntryName(requireView().findViewById<FloatingActionButton>(R.id.navigation_station)
            .id)
        val show = visibilityMatrix[resName] ?: true
        return show && !isElectric
    }


    /**
     * Resets all car-specific state and rebuilds it for the new car: drawn area, button
     * visibility, address marker, car marker and location request, then battery status or a full
     * reset of the reachable-area data.
     */
    private fun onCarChange(car: Car?) {
        cleanReachableArea()

        isElectric = car?.isElectric ?: false
        // The elvis operators bind tighter than &&, so a null car gives false, and only a car that
        // is both electric and driver-connected offers the reachable area.
        reachableAreaAvailable = car?.isElectric ?: false && car?.isDriverConnected ?: false

        if (reachableAreaAvailable) {
            requireView().findViewById<FloatingActionButton>(R.id.navigation_reachable_area).show()
        }

        gasButtonVisible = retrieveGasButtonVisibility(isElectric)
        requireView().findViewById<FloatingActionButton>(R.id.navigation_station).visibility =
            if (gasButtonVisible) View.VISIBLE else View.GONE
        requireView().findViewById<FloatingActionButton>(R.id.navigation_charge_station).visibility =
            if (requireView().findViewById<FloatingActionButton>(R.id.navigation_station).visibility
                == View.VISIBLE) View.GONE else View.VISIBLE
        requireView().findViewById<FloatingActionButton>(R.id.navigation_reachable_area).visibility =
            if (reachableAreaAvailable) View.VISIBLE else View.GONE

        // If the map is not ready yet, the address marker is re-added after the next layout of the
        // map view; the one-shot listener removes itself first so it runs only once.
        if (::map.isInitialized) {
            reinitAddressMarker()
        } else {
            with(requireView().findViewById<MapView>(R.id.mapview)) {
                viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        requireView().findViewById<MapView>(R.id.mapview).viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        reinitAddressMarker()
                    }
                })
            }
        }

        // The old car's marker and card go before the new car's position is requested, so the old
        // position is never shown for the new car.
        carLocationData?.let {
            markerManager?.removeMarker(it)
            bottomSheetFragmentHandler.hideFragment("car_location_fragment")
        }
        carLocationData = null
        requireView().findViewById<FloatingActionButton>(R.id.navigation_car_location).isEnabled =
            false

        car?.isOTPPaired

        // Removing earlier observers first stops repeated car changes from stacking handlers on
        // the same LiveData.
        viewModel.carLocationResultData.removeObservers(this)
        requireView().findViewById<FloatingActionButton>(R.id.navigation_car_location).visibility =
            View.GONE
        // A car connected to its driver has a position: it is asked for and its button shown.
        if (car != null && car.isDriverConnected) {
            viewModel.carLocationResultData.observe(this, Observer { it.handle(carLocationResultHandler) })
            requireView().findViewById<FloatingActionButton>(R.id.navigation_car_location).visibility = View.VISIBLE
            viewModel.getFullCarLocation(car.vin)
            // Its distance needs the device position: asked again once that first arrives.
            if (viewModel.origin.value == null) viewModel.origin.observe(this, object : Observer<LatLng> {
                override fun onChanged(origin: LatLng) {
                    viewModel.origin.removeObserver(this)
                    viewModel.getFullCarLocation(car.vin)
                }
            })
        }

        // cleanReachableArea already took the shapes off the map at the start, so
        // cleanAllReachableAreaInfo can safely drop the references without calling remove.
        if (reachableAreaAvailable) {
            getCurrentBatteryStatus()
        } else {
            cleanAllReachableAreaInfo()
        }
    }

    /**
     * Re-adds the address pin so that its colour matches the new car's isElectric value; without a
     * map or coordinates it does nothing.
     */
    private fun reinitAddressMarker() {
        searchResult?.let {
            val latLng = it.latLng
            if (::map.isInitialized && latLng != null) {
                addAddressMarker(latLng)
            }
        }
    }

    private var carLocationData: CarLocationData? = null

    /**
     * Hands the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Check if we already have the location permission on Application level.
     */
    private fun hasPermission(): Boolean = EasyPermissions.hasPermissions(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Request code 1234 is what onPermissionsGranted and onPermissionsDenied check for. When
     * permission is already held, onGranted runs at once; otherwise it runs later through
     * onPermissionsGranted.
     */
    private fun checkPermissionsOrStart(onGranted: () -> Unit) {
        if (!hasPermission()) EasyPermissions.requestPermissions(PermissionRequest.Builder(this,
            1234,
            Manifest.permission.ACCESS_FINE_LOCATION)
            .setRationale(wording.getOrKey("permission_rationale_location"))
            .setPositiveButtonText(wording.getOrKey("generic_ok"))
            .setNegativeButtonText(wording.getOrKey("navigation_cancel_note"))
            .build())
        else onGranted()
    }

    /**
     * Result of user action from permission popup dialog. We start listening location here when granted.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            1234 -> {
                locationPermissionGranted = true
                startListeningLocation()
            }
        }
    }

    /**
     * Without the permission the my-location button is hidden and onDestroy will not try to remove
     * location updates.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 1234) {
            requireView().findViewById<FloatingActionButton>(R.id.navigation_my_location).hide()
            locationPermissionGranted = false
        }
    }

    /**
     * Forwards the pause to the MapView before the fragment pauses.
     */
    override fun onPause() {
        requireView().findViewById<MapView>(R.id.mapview).onPause()
        super.onPause()
    }

    /**
     * The MapView is destroyed with the view, while location updates are stopped later in
     * onDestroy.
     */
    override fun onDestroyView() {
        requireView().findViewById<MapView>(R.id.mapview).onDestroy()
        super.onDestroyView()
    }

    override fun onStop() {
        compositeDisposable.clear()
        super.onStop()
    }

    /**
     * Updates were only requested after permission, so the removal is guarded by the same flag.
     */
    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        super.onDestroy()

        if (locationPermissionGranted) {
            if (::map.isInitialized) {
                map.isMyLocationEnabled = false
            }
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    /**
     * The marker tag tells which card to toggle: the address card or the car card; any other tag
     * is ignored.
     */
    override fun onMarkerClicked(tag: Any) {
        when (tag) {
            is SearchResult -> {
                bottomSheetFragmentHandler.toogleFragment("address_fragment")
            }
            is CarLocationData -> {
                bottomSheetFragmentHandler.toogleFragment("car_location_fragment")
            }
            else -> {
                "Marker with tag $tag not handled"
            }
        }
    }

    /**
     * Forwards creation and resume to the MapView, prepares the location callback, then waits for
     * the map, which requests location permission once it is ready.
     */
    @SuppressLint("MissingPermission")
    private fun initMap(rootView: View, savedInstanceState: Bundle?) {

        rootView.findViewById<MapView>(R.id.mapview).onCreate(savedInstanceState)
        rootView.findViewById<MapView>(R.id.mapview).onResume()

        // Needs to call MapsInitializer before doing any CameraUpdateFactory call
        MapsInitializer.initialize(activity)

        // Each update stores the newest fix and publishes it as the origin, which onCarChange
        // waits for to ask again for the car location.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                locationResult ?: return

                lastLocation = locationResult.lastLocation
                viewModel.origin.postValue(locationResult.lastLocation.toGmsLatLng())
            }
        }

        // Everything that needs the map starts here: markers, the restored address, and location
        // permission, since startListeningLocation needs map to be set.
        rootView.findViewById<MapView>(R.id.mapview).getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) {

                map = googleMap
                map.uiSettings.isMyLocationButtonEnabled = false

                markerManager = MarkerManager(map)

                markerManager?.setOnMarkerClickListener(this@NavigationFragment)

                // Add address marker
                searchResult?.let {
                    it.latLng?.let { latLng -> initAddress(searchResult?.text, latLng) }
                }
                // Permission is only requested from here, so startListeningLocation never runs
                // before map is assigned.
                checkPermissionsOrStart(::startListeningLocation)
            }
        })
    }

    /**
     * Needs map to be set, because updateLocationUI reads it; both onMapReady and
     * onPermissionsGranted call it only after the map is ready.
     */
    @SuppressLint("MissingPermission")
    internal fun startListeningLocation() {
        locationPermissionGranted = true
        requireView().findViewById<FloatingActionButton>(R.id.navigation_my_location).show()

        updateLocationUI(map)

        // The last known fix only moves the camera and asks for the battery status when no address
        // with coordinates is shown, so a restored search keeps the focus.
        fusedLocationClient.lastLocation
            .addOnSuccessListener(object : OnSuccessListener<Location> {
                override fun onSuccess(location: Location?) {
                    if (location != null) {
                        lastLocation = location

                        viewModel.origin.postValue(location.toGmsLatLng())

                        if (searchResult?.latLng == null) {
                            getCurrentBatteryStatus()

                            if (::map.isInitialized) {
                                MapHelper.zoom(
                                    map,
                                    arrayOf(LatLng(location.latitude, location.longitude))
                                )
                            }
                        }
                    }
                }
            })

        val locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(5)

        // A null Looper makes the fused provider deliver callbacks on the calling thread's Looper.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    @SuppressLint("MissingPermission")
    private fun updateLocationUI(googleMap: GoogleMap) {
        googleMap.isMyLocationEnabled = true
        googleMap.uiSettings.isMyLocationButtonEnabled = true
    }

    /**
     * The autocomplete fragment is looked up as a child of this fragment; the cast fails if the
     * layout holds another fragment under that id.
     */
    private fun initSearchbar(ak: View) {
        val autocompleteFragment = childFragmentManager.findFragmentById(R.id.place_autocomplete_fragment) as CustomPlaceAutocompleteFragment

        with(autocompleteFragment) {
            setHint(wording["navigation_search_placeholder"])
            searchResult?.let {
                if (it.latLng != null) {
                    setText(searchResult?.text)
                }
            }
            setClearButtonEnabled(true)
            setCustomPlaceListener(object : CustomPlaceListener {
                // A new place replaces the old marker and result, is shared through the view
                // model, and is drawn with its card.
                override fun onPlaceSelected(address: String?, gmsLatLng: LatLng) {
                    this@NavigationFragment.context?.let {
                        it.screenView("nav | itinerary results", "Navigation".toLowerCase())
                    }

                    searchResult?.let { markerManager?.removeMarker(it) }
                    searchResult = SearchResult(address, gmsLatLng)
                    viewModel.searchResult.postValue(searchResult)
                    initAddress(address, gmsLatLng)
                }

                override fun onError(errorMsg: String?) {
                    SnackbarUtils.showSnackbar(ak, wording.getOrKey("navigation_address_error"))
                }

                // Clearing the field removes the marker and the result, then hides the card and
                // zooms back to the device position.
                override fun onInputClear() {
                    searchResult?.let { markerManager?.removeMarker(it) }
                    searchResult = null

                    hideAddressCard()
                }
            })
        }
    }

    /**
     * Without a ready map nothing happens; onMapReady draws the restored address later.
     */
    private fun initAddress(address: String?, gmsLatLng: LatLng) {
        if (!::map.isInitialized) return

        addAddressMarker(gmsLatLng)

        bottomSheetFragmentHandler.showFragment("address_fragment")
    }

    /**
     * The pin colour follows isElectric, and the camera zooms to the pin.
     */
    private fun addAddressMarker(gmsLatLng: LatLng) {
        if (::map.isInitialized) {
            markerManager?.addMarker(
                gmsLatLng, searchResult,
                MapHelper.bitmapDescriptorFromVector(
                    requireContext(),
                    if (isElectric) R.drawable.ic_pin_address_blue else R.drawable.ic_pin_address_yellow))

            MapHelper.zoom(map, arrayOf(gmsLatLng))
        }
    }

    /**
     * An active reachable area is redrawn so that it is in view again, and the camera returns to
     * the last device position if one is known.
     */
    private fun hideAddressCard() {
        bottomSheetFragmentHandler.hideFragment("address_fragment")

        if (::map.isInitialized) {
            if (reachableAreaActive) {
                removeReachableArea()
                drawReachableArea()
            }

            val lastLatLng = lastLocation?.toGmsLatLng()
            lastLatLng?.let { MapHelper.zoom(map, arrayOf(it)) }
        }
    }

    /**
     * Without a selected car nothing is requested; a result arrives through the battery status
     * observer in onActivityCreated.
     */
    private fun getCurrentBatteryStatus() {
        val vin = carListCache.currentCar?.vin

        vin?.let { batteryStatusViewModel.getBatteryStatus(vin) }
    }

    /**
     * Needs both a car and a device position. Missing values use defaults: no level and no range
     * give "30% ~90km"; level 75 and range 200 give "75% ~200km". Only the first 8 characters of
     * the VIN are sent, or the whole VIN if it is shorter.
     */
    private fun getReachableArea() {
        val vin = carListCache.currentCar?.vin
        val location = lastLocation

        if (vin != null && location != null) {
            val service = "${currentBattery.batteryLevel ?: "30"}% ~${currentBattery.rangeHvacOff ?: 90}km"

            requireView().findViewById<TextView>(R.id.navigation_reachable_area_text).text = service
            reachableAreaText = service

            reachableAreaViewModel.retrieveReachableArea(
                vin.take(8),
                LatLng(location.latitude, location.longitude),
                currentBattery)
                .observe(this, object : Observer<LiveResource<ReachableAreaResponse>> {
                    override fun onChanged(resource: LiveResource<ReachableAreaResponse>) {
                        reachableAreaEncoded = resource.data?.encodedGeometry

                        if (reachableAreaActive) {
                            removeReachableArea()
                            drawReachableArea()
                        }
                    }
                })
        }
    }

    /**
     * Also clears both references, so the toggle's null check on the polygon shows that nothing is
     * drawn.
     */
    private fun removeReachableArea() {
        reachableAreaPolygon?.remove()
        reachableAreaPolygon = null
        reachableAreaCircle?.remove()
        reachableAreaCircle = null
    }

    /**
     * A polygon is drawn from the encoded geometry when one exists, and the camera is fitted to
     * all its points with 100 pixels of padding. Otherwise a circle is drawn from the battery
     * range, but only if no circle exists yet.
     */
    private fun drawReachableArea() {
        if (!reachableAreaEncoded.isNullOrEmpty()) {
            reachableAreaCircle?.remove()
            reachableAreaCircle = null

            val triangleCoordinates = PolyUtil.decode(reachableAreaEncoded)
            reachableAreaPolygon = map.addPolygon(
                PolygonBuilder()
                    .create()
                    .fillColor(
                        ContextCompat.getColor(requireContext(), R.color.color_reachable_area_bg))
                    .strokeColor(
                        ContextCompat.getColor(requireContext(), R.color.color_reachable_area_st))
                    .addPoints(triangleCoordinates)
                    .build()
            )

            val bounds = LatLngBounds.builder()
            triangleCoordinates.forEach { bounds.include(it) }
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
            return
        }

        if (reachableAreaCircle == null) {
            // No polygon available: fall back to a circle around the current location
            val location = lastLocation

            // Any missing value leaves nothing drawn, so the toggle press shows no shape.
            if (currentBattery.batteryLevel == null
                || currentBattery.rangeHvacOff == null
                || location == null) {
                return
            }

            // Radius of a range in km, when the rangeHvacOff is the hypotenuse
            val newRadius = (currentBattery.rangeHvacOff ?: 0) / 1.414
            reachableAreaCircle = map.addCircle(
                CircleBuilder()
                    .radius(newRadius)
                    .center(LatLng(location.latitude, location.longitude))
                    .options()
                    .build()
            )

            reachableAreaRadius = newRadius
            return
        }
    }

    /**
     * Resets all reachable-area data and hides its button and label; the shapes must already be
     * off the map, because this only drops the references.
     */
    private fun cleanAllReachableAreaInfo() {
        reachableAreaActive = false
        reachableAreaEncoded = null
        reachableAreaText = null
        reachableAreaPolygon = null
        reachableAreaCircle = null
        reachableAreaRadius = 0.0

        requireView().findViewById<FloatingActionButton>(R.id.navigation_reachable_area).hide()
        requireView().findViewById<FloatingActionButton>(R.id.navigation_reachable_area).isSelected =
            false
        requireView().findViewById<TextView>(R.id.navigation_reachable_area_text).text = ""
        requireView().findViewById<TextView>(R.id.navigation_reachable_area_text).visibility =
            View.GONE
    }

    /**
     * Takes any drawn shape off the map but keeps the encoded geometry and label, so the area can
     * be drawn again.
     */
    private fun cleanReachableArea() {
        reachableAreaCircle?.remove()
        reachableAreaCircle = null
        reachableAreaPolygon?.remove()
        reachableAreaPolygon = null
    }

    /**
     * The button's selected state is sent as the active flag; the polygon and label are null and
     * the radius is 0.0 when no area is known.
     */
    private fun createAreaBundle(): Bundle {
        return Bundle().apply {
            putBoolean("reachable_area_active", requireView().findViewById<FloatingActionButton>(R.id.navigation_reachable_area).isSelected)
            putString("reachable_area_polygon", reachableAreaEncoded)
            putDouble("reachable_area_radius", reachableAreaRadius)
            putString("reachable_area_text", reachableAreaText)
        }
    }

    fun hideMap() {
        requireView().findViewById<MapView>(R.id.mapview).visibility = View.GONE
    }
}
