/*
 * Shows a driving route between an origin and a destination passed as intent extras. It draws the
 * route on a Google map, fills a sliding panel with duration, distance and addresses, and offers a
 * button that hands the destination to an external navigation app. onCreate checks the extras,
 * requests the map asynchronously, waits for the map container's first layout pass and asks the
 * view model for the route, whose result arrives through an observer. Map ready, layout done and
 * itinerary received can happen in any order, so each records its state and calls
 * tryDisplayItinerary, which draws only once all three are present. A bus subscription, opened in
 * onResume and cleared in onStop, keeps the button's electric styling in sync with ColorState
 * events.
 */
package com.accenture.bradeza.features.navigation.tripdetails

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.accenture.bradeza.R
import com.accenture.bradeza.ui.MyrRoundedButton
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.PolyUtil
import com.bradeza.googleservices.models.directions.RoutesItem
import com.bradeza.googleservices.models.placedetails.PlaceDetailsResponse
import com.bradeza.googleservices.models.placedetails.Result
import com.pelderio.shared.bus.ColorState
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import javax.inject.Inject

import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.AnalyticsTracker
import unnamed.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import unnamed.EventBus2
import com.google.android.gms.maps.GoogleMap
import unnamed.Itinerary
import unnamed.MapHelper
import com.google.android.gms.maps.model.MarkerOptions
import androidx.lifecycle.Observer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.PolylineOptions
import io.reactivex.schedulers.Schedulers
import unnamed.SnackbarHelper
import unnamed.TripDetailsViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import unnamed.lockPortrait
import unnamed.reObserve
import unnamed.setupToolbar
import unnamed.toLatLng

class TripDetailsActivity : BaseActivity() {

    /**
     * Must be injected before onCreate builds the view model with it, otherwise the lateinit
     * access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: TripDetailsViewModel

    lateinit var map: GoogleMap

    /**
     * Read in the first steps of onCreate, so it has to be assigned by then or the lateinit access
     * throws; missing keys fall back to other keys or literal strings.
     */
    lateinit var wording: Map<String, String>

    /**
     * Stays null until a SUCCESS resource with data arrives; tryDisplayItinerary draws nothing
     * while it is null.
     */
    private var itinerary: Itinerary? = null

    /**
     * Set once the map container has finished its first layout, so drawing and zooming wait until
     * the container has been measured.
     */
    private var mapLayoutLoaded: Boolean = false

    /**
     * Kept in a field so the same observer instance is handed to reObserve.
     */
    private val itineraryObserver = Observer<Resource<Itinerary>>(this::onItineraryChange)

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        lockPortrait()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_details)
        findViewById<Toolbar>(R.id.toolbar).also {
            setupToolbar(it, wording["navigation_route_title"])
        }
        viewModel = ViewModelProviders.of(this, viewModelFactory)[TripDetailsViewModel::class.java]
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        findViewById<TextView>(R.id.gps_disclaimer_textview).apply {
            text = wording["navigation_trip_detail_gps_notice"]
        }
        findViewById<MyrRoundedButton>(R.id.btn_yellow).apply {
            text = wording["navigation_cta_send"]
        }
        // The non-null assertion throws if the intent has no extras at all, while a missing or
        // non-LatLng value only yields null through the safe cast.
        val destination = intent.extras!!.getParcelable<Parcelable>(TripDetailsActivity.DESTINATION_KEY) as? LatLng
        val origin = intent.extras!!.getParcelable<Parcelable>(TripDetailsActivity.ORIGIN_KEY) as? LatLng
        // A missing origin gets the GPS-specific message, falling back to the generic banner title
        // and then to the literal key. Returning early leaves the map, listeners and route request
        // unset.
        if (origin == null) {
            showError(wording["generic_gps_message_body"] ?: wording["banner_title_oups"] ?: "banner_title_oups")
            return
        } else if (destination == null) {
            showError()
            return
        }

        // The callback only stores the map and retries the display, since the layout flag or the
        // itinerary may still be missing.
        mapFragment?.let {
            it.getMapAsync(object : OnMapReadyCallback {
                override fun onMapReady(googleMap: GoogleMap) {
                    map = googleMap
                    tryDisplayItinerary()
                }
            })
        }
        // The non-null assertion throws if no fragment is registered under map_layout.
        supportFragmentManager.findFragmentById(R.id.map_layout)!!.apply {
            view?.also { view ->
                view.viewTreeObserver?.also { viewTreeObserver ->
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        // The listener removes itself on its first call, so the flag is set and
                        // the display retried only once.
                        override fun onGlobalLayout() {
                            supportFragmentManager.findFragmentById(R.id.map_layout)!!.view?.also { view ->
                                view.viewTreeObserver?.also { viewTreeObserver ->
                                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                                }
                            }
                            mapLayoutLoaded = true
                            tryDisplayItinerary()
                        }
                    })
                }
            }
        }

        findViewById<SlidingUpPanelLayout>(R.id.sliding_layout).apply {
            addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelSlide(panel: View?, slideOffset: Float) {
                    this@TripDetailsActivity.findViewById<ImageView>(R.id.arrow_imageview).apply {
                        // Flips the arrow in step with the panel: offset 0 gives 0 degrees, 0.5
                        // gives 90 and fully expanded (1) gives 180.
                        rotationX = slideOffset * 180
                    }
                }

                override fun onPanelStateChanged(
                    panel: View?, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState?
                ) { }
            })
        }

        // Hides the info container and disables the button and the panel until
        // displayDirectionsResult turns the loader off.
        toggleLoader(true)
        // The observer is attached before the request starts, so a result delivered right away is
        // not missed.
        viewModel.itinerary.reObserve(this, itineraryObserver)
        viewModel.retrieveRoute(origin, destination)
        findViewById<MyrRoundedButton>(R.id.btn_yellow).setOnClickListener {
            // When the helper returns null, a snackbar is shown instead of starting an activity.
            MapHelper.buildDestinationIntent(destination, packageManager)?.also {
                startActivity(it)
            } ?: findViewById<LinearLayout>(R.id.root_view).apply {
                SnackbarHelper.show(
                    this,
                    wording["generic_error_no_navigation_app"] ?: wording["banner_title_oups"] ?: "banner_title_oups",
                    R.color.colorError
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing first keeps a repeated onResume from stacking a second subscription on the same
        // bus.
        disposables.clear()
        disposables.add(EventBus2.listen(ColorState::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ColorState>() {
                    override fun onNext(colorState: ColorState) {
                        findViewById<MyrRoundedButton>(R.id.btn_yellow).isElectric = colorState.isElectric
                    }

                    // Errors are swallowed, and after one the button simply stops tracking
                    // ColorState.
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                }))
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.screenView(this, "nav | itinerary details", "Navigation".toLowerCase())
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    /**
     * The branch order matters: SUCCESS with data is tried first, then ERROR or null data. Because
     * of that, the loader branch is reached only by a LOADING resource that carries data.
     */
    private fun onItineraryChange(itineraryResource: Resource<Itinerary>?) {
        itineraryResource?.also { resource ->
            val itinerary = resource.data
            if (resource.status == Status.SUCCESS && itinerary != null) {
                this.itinerary = itinerary
                tryDisplayItinerary()
            } else if (resource.status == Status.ERROR || itinerary == null) {
                showError()
            } else if (resource.status == Status.LOADING) {
                toggleLoader(true)
            }
        }
    }

    private fun displayDirectionsResult(itinerary: Itinerary) {
        // Does nothing until the map has been delivered.
        if(!::map.isInitialized) return

        // Only a non-empty list with fewer than two entries, meaning exactly one waypoint, counts
        // as an error; a null or empty list carries on.
        if(!itinerary.wayPoints.isNullOrEmpty() && itinerary.wayPoints.size < 2) {
            showError()
            return
        }
        // Removes the polylines and markers of any earlier itinerary so a new result does not
        // stack on top of them.
        map.clear()

        itinerary.route?.also {
            displayRoute(it)
            findViewById<TextView>(R.id.fastest_way_label_textview).apply {
                text = wording["navigation_trip_detail_fastest"]
            }
        }?: run {
            findViewById<TextView>(R.id.fastest_way_label_textview).apply {
                text = wording["navigation_trip_detail_no_route"]
            }
            findViewById<TextView>(R.id.fastest_way_value_textview).apply { text = "" }
            zoomOnWaypoints(itinerary.wayPoints?.toList().orEmpty())
        }
        displayWaypoints(itinerary.wayPoints?.map { it?.result }.orEmpty())
        // The only place the loader is hidden and the panel and button are re-enabled.
        toggleLoader(false)
    }

    /**
     * Only the first entry (car icon, origin text) and the last entry (destination icon,
     * destination text) are used; middle waypoints get nothing. In a one-element list, index 0
     * matches the first branch. An entry without a location gets neither a marker nor an address.
     */
    private fun displayWaypoints(wayPoints: List<Result?>) {
        wayPoints.indices.forEach { index ->
            if (index == 0) {
                wayPoints[index]?.geometry?.location?.toLatLng()?.also {
                    map.addMarker(
                        MarkerOptions()
                            .position(it)
                            .icon(MapHelper.bitmapDescriptorFromVector(this, R.drawable.ic_poi_car_small_grey))
                    )
                    findViewById<TextView>(R.id.origin_textview).apply {
                        text = wayPoints[index]?.formattedAddress
                    }
                }
            } else if (index == wayPoints.size - 1) {
                wayPoints[index]?.geometry?.location?.toLatLng()?.also {
                    map.addMarker(
                        MarkerOptions()
                            .position(it)
                            .icon(MapHelper.bitmapDescriptorFromVector(this, R.drawable.ic_location_small_off))
                    )
                    findViewById<TextView>(R.id.destination_textview).apply {
                        text = wayPoints[index]?.formattedAddress
                    }
                }
            }
        }
    }

    private fun displayRoute(route: RoutesItem) {
        // Decodes the route's encoded overview polyline into the coordinates drawn below.
        val points = PolyUtil.decode(route.overviewPolyline.points)
        map.addPolyline(PolylineOptions()
            .width(10f)
            .color(-16671239)
            .geodesic(true)
            .jointType(JointType.ROUND)
            .addAll(points))
        val legs = route.legs ?: arrayListOf()
        // Sums the legs' seconds and metres; a null leg throws through the non-null assertion,
        // while a null legs list gives zero for both.
        val totalTime = legs.fold(0L, { i, leg -> i + leg!!.duration.value })
        val totalDistance = legs.fold(0L, { i, leg -> i + leg!!.distance.value })
        // Example: 6900 s and 123456 m give "01 h 55 / 123 kms", because integer division
        // truncates the hours, minutes and kilometres.
        findViewById<TextView>(R.id.fastest_way_value_textview).apply {
            // seconds to hours and minutes, meters to kilometers
            text = String.format(
                "%02d h %02d / %d kms",
                totalTime / 3600,
                totalTime % 3600 / 60,
                totalDistance / 1000
            )
        }
        // Converts the route's bounds into a LatLngBounds, which the helper frames with 150 px of
        // padding.
        val northeast = LatLng(route.bounds.northeast.lat, route.bounds.northeast.lng)
        val southwest = LatLng(route.bounds.southwest.lat, route.bounds.southwest.lng)
        val bounds = LatLngBounds(southwest, northeast)
        MapHelper.zoom(map, bounds, 150)
    }

    private fun zoomOnWaypoints(waypoints: List<PlaceDetailsResponse?>) {
        // Waypoints without a location are dropped before zooming.
        MapHelper.zoom(map, waypoints.mapNotNull {
            it?.result?.geometry?.location?.toLatLng()
        }, 150)
    }

    /**
     * The loader and the info container are always in opposite states, and the button and the
     * panel are disabled while the loader shows.
     */
    private fun toggleLoader(show: Boolean) {
        findViewById<ProgressBar>(R.id.panel_loader).apply {
            visibility = if (show) View.VISIBLE else View.GONE
        }
        findViewById<LinearLayout>(R.id.panel_info_container).apply {
            visibility = if (show) View.GONE else View.VISIBLE
        }
        findViewById<MyrRoundedButton>(R.id.btn_yellow).apply {
            isEnabled = !show
        }
        findViewById<SlidingUpPanelLayout>(R.id.sliding_layout).apply {
            isEnabled = !show
        }
    }

    /**
     * Locks the panel at zero height and hides the call-to-action container, so the user is left
     * with the map and the snackbar.
     */
    private fun showError( message: String = wording["banner_title_oups"] ?: "banner_title_oups" ) {
        findViewById<SlidingUpPanelLayout>(R.id.sliding_layout).apply {
            isEnabled = false
        }
        findViewById<SlidingUpPanelLayout>(R.id.sliding_layout).apply {
            setPanelHeight(0)
        }
        findViewById<FrameLayout>(R.id.cta_container).apply {
            visibility = View.GONE
        }
        SnackbarHelper.show(
            findViewById<LinearLayout>(R.id.root_view),
            message, R.color.colorError
        )
    }

    /**
     * Called from all three readiness events; it draws only once the itinerary, the map and the
     * layout flag are all present.
     */
    private fun tryDisplayItinerary() {
        itinerary?.also { itinerary ->
            if(::map.isInitialized && mapLayoutLoaded) {
                displayDirectionsResult(itinerary)
            }
        }
    }

    companion object {
        /**
         * Keys for the LatLng extras that onCreate reads as the destination and the origin.
         */
        private const val DESTINATION_KEY = "destination_key"
        private const val ORIGIN_KEY = "origin_key"
    }
}
