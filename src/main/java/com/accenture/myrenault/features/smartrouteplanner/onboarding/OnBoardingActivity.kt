package com.accenture.myrenault.features.smartrouteplanner.onboarding

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.myrenault.R
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.pelderio.carrepo.models.smartrouteplanner.benomad.BenomadResponse
import com.pelderio.carrepo.models.smartrouteplanner.benomad.JourneyRequest
import com.pelderio.carrepo.models.smartrouteplanner.benomad.Via
import com.pelderio.shared.facades.Status
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import renault.glue.kamareon.models.battery.BatteryStatus
import unnamed.BaseActivity
import unnamed.BatteryStatusViewModel
import unnamed.BenomadRepository
import unnamed.CarListManager
import unnamed.ErrorAdapter
import unnamed.ErrorResource
import unnamed.SnackbarHelper
import unnamed.lockPortrait
import unnamed.setupToolbar

/**
 * The electric route planner's first screen, opened by [unnamed.OnBoardingNavigator] with the
 * trip's origin, destination and its label: the current car's battery level is read, then the
 * planner (BeNomad) is asked for the trip; its length and the charging stations to stop at are
 * shown, or its error.
 */
class OnBoardingActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var carListCache: CarListManager

    @Inject
    lateinit var benomadRepository: BenomadRepository

    @Inject
    lateinit var errorAdapter: ErrorAdapter

    @Inject
    lateinit var wording: Map<String, String>

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        lockPortrait()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_route_planner)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), wording["navigation_route_title"])
        val origin = intent.getParcelableExtra<Parcelable>(ORIGIN_KEY) as? LatLng
        val destination = intent.getParcelableExtra<Parcelable>(DESTINATION_KEY) as? LatLng
        findViewById<TextView>(R.id.destination_label_textview).text = intent.getStringExtra(DESTINATION_LABEL_KEY)
        val vin = carListCache.currentCar?.vin
        // Without the user's position there is no trip to plan; without a destination or a car,
        // the generic error.
        if (origin == null) {
            showError(wording["generic_gps_message_body"] ?: wording["banner_title_oups"] ?: "banner_title_oups")
            return
        } else if (destination == null || vin == null) {
            showError(wording["banner_title_oups"] ?: "banner_title_oups")
            return
        }
        // The trip is planned with the battery level the car last reported, 30 when unknown (as
        // for the reachable area).
        val batteryViewModel = ViewModelProviders.of(this, viewModelFactory)[BatteryStatusViewModel::class.java]
        batteryViewModel.batteryStatus.observe(this, object : Observer<ErrorResource<BatteryStatus>> {
            override fun onChanged(resource: ErrorResource<BatteryStatus>) {
                if (resource.status == Status.LOADING) return
                batteryViewModel.batteryStatus.removeObserver(this)
                planJourney(JourneyRequest(vin, resource.data?.batteryLevel ?: 30,
                        Via(origin.longitude, origin.latitude), Via(destination.longitude, destination.latitude)))
            }
        })
        batteryViewModel.getBatteryStatus(vin)
    }

    private fun planJourney(request: JourneyRequest) {
        disposables.add(benomadRepository.getJourney(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showJourney) { errorAdapter.handleError(it).displayError(this, findViewById(R.id.root_view), wording) })
    }

    /** The route's length in km and one line per charging station with its plugs' types and powers. */
    private fun showJourney(journey: BenomadResponse) {
        val length = journey.encodedGeometry?.let { SphericalUtil.computeLength(PolyUtil.decode(it)) / 1000 }
        findViewById<TextView>(R.id.route_length_textview).text = length?.let { "${Math.round(it)} km" }
        findViewById<TextView>(R.id.charging_stations_textview).apply {
            val stations = journey.chargingStations.orEmpty()
            visibility = if (stations.isEmpty()) View.GONE else View.VISIBLE
            text = stations.joinToString("\n") { station ->
                station.id + ": " + station.chargingPoints.orEmpty().joinToString { "${it.typeName} ${it.power} kW" }
            }
        }
    }

    private fun showError(message: String) =
        SnackbarHelper.show(findViewById(R.id.root_view), message, R.color.colorError)

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    companion object {
        const val ORIGIN_KEY = "origin_latlng_key"
        const val DESTINATION_KEY = "destination_latlng_key"
        const val DESTINATION_LABEL_KEY = "destination_label_key"
    }
}
