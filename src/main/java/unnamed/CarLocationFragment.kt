/*
 * Shows where the current car is, how far away it is and when its position was last updated, all
 * fed by the shared LandingViewModel. onAttach injects dependencies, fetches the view model from
 * the activity and starts observing both the location Resource stream and the current car. Each
 * Resource is routed through CarLocationCallback: loading spins the refresh icon and shows
 * placeholder text, success caches and shows the data, and error falls back to the cached result.
 * onViewCreated replays the current values once the view exists, because every UI helper here
 * dereferences view!!.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.bradeza.R
import com.accenture.bradeza.ui.MyrRoundedButton
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class CarLocationFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var landingViewModel: LandingViewModel

    @Inject
    lateinit var wording: Map<String, String>

    @Inject
    lateinit var carListCache: CarListManager

    private val carLocationCallback = CarLocationCallback()

    /**
     * Every branch touches view!!, so it must only run while the fragment has a view.
     */
    private inner class CarLocationCallback : Resource.Callback<CarLocationData> {
        override fun onSuccess(resource: Resource<CarLocationData>) {
            // Kept so that a later error can redisplay the last good result instead of blank
            // fields.
            lastCarLocationResult = resource.data
            stopRefreshAnimation()
            setCarInfos(lastCarLocationResult)
        }

        override fun onLoading(resource: Resource<CarLocationData>) {
            startRefreshAnimation()
            view!!.findViewById<AppCompatTextView>(R.id.car_distance_matrix).text =
              WordingUtils.getOrKey(wording, "generic_retrieving_data")
            view!!.findViewById<AppCompatTextView>(R.id.car_address).text =
              WordingUtils.getOrKey(wording, "generic_retrieving_data")
            // The view model posts several loading states with partial data; the title time is
            // only refreshed once one of them carries a position, otherwise it keeps its previous
            // text.
            if (resource.data?.carLatLng != null) {
                setLastUpdateTime(resource.data?.lastUpdateTime)
            }
        }

        override fun onError(resource: Resource<CarLocationData>) {
            stopRefreshAnimation()
            // If no success has arrived yet, lastCarLocationResult is null and every field shows
            // the error wording.
            setCarInfos(lastCarLocationResult)
        }
    }

    /**
     * Null until the first successful result.
     */
    var lastCarLocationResult: CarLocationData? = null

    override fun onAttach(context: Context) {
        // Injection must come first because the observers registered below use the injected
        // factory, map and cache.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        // Scoped to the activity, so any other component asking the activity's provider gets the
        // same LandingViewModel and sees the same location stream.
        requireActivity()
          .run { ViewModelProviders.of(this, viewModelFactory).get(LandingViewModel::class.java) }
          .also {
              landingViewModel = it
          }
          .run {
              // Observed with the fragment as lifecycle owner, so the observer is removed when the
              // fragment is destroyed.
              carLocationResultData.observe(this@CarLocationFragment, Observer { it: Resource<CarLocationData> -> it.handle(carLocationCallback) })
          }

        carListCache.currentCarData.observe(this, Observer(::handleCarChange))

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carlocation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initWordings()
        initListeners()
        // Applies any result fetched before this view existed without waiting for a new emission.
        landingViewModel.carLocationResultData.value?.handle(carLocationCallback)
        handleCarChange(carListCache.currentCarData.value)

    }

    private fun initWordings() {
        view!!.findViewById<MyrRoundedButton>(R.id.open_with_cta).text =
          WordingUtils.getOrKey(wording, "navigation_cta_send")
        view!!.findViewById<MyrRoundedButton>(R.id.itinerary_cta).text =
          WordingUtils.getOrKey(wording, "poi_itinerary")
        setLastUpdateTime(null)
    }

    private fun initListeners() {
        // Does nothing when no current car is set; otherwise asks for a forced fetch for that
        // car's vin.
        view!!.findViewById<AppCompatImageView>(R.id.iv_refresh).setOnClickListener {
            carListCache.currentCarData.value?.apply {
                landingViewModel.getFullCarLocation(vin, true)
            }
        }
    }

    private fun setCarInfos(carLocationData: CarLocationData?) {
        // Each missing field falls back independently to the error wording, so a result with a
        // distance but no address shows both.
        view!!.findViewById<AppCompatTextView>(R.id.car_distance_matrix).text =
          carLocationData?.distance ?: WordingUtils.getOrKey(wording, "battery_status_error")
        view!!.findViewById<AppCompatTextView>(R.id.car_address).text =
          carLocationData?.address ?: WordingUtils.getOrKey(wording, "battery_status_error")
        setLastUpdateTime(carLocationData?.lastUpdateTime)
    }

    private fun setLastUpdateTime(lastUpdateTime: String?) {
        // With a null time the title becomes the position-title wording, two spaces, then the
        // error wording.
        val formatedUpdateTime = lastUpdateTime?.run {
              ServerTimeFormatter.formatKamereonServerTime(this, wording)
          } ?: WordingUtils.getOrKey(wording, "battery_status_error")

      val formatedStringWithWording = WordingUtils.getOrKey(wording, "find_my_car_position_title") + "  " + formatedUpdateTime
        view!!.findViewById<AppCompatTextView>(R.id.tv_car_location_title).text = formatedStringWithWording
    }

    /**
     * Disabling the icon stops further taps until stopRefreshAnimation re-enables it; the cast
     * fails if the drawable is not an AnimatedVectorDrawable.
     */
    private fun startRefreshAnimation() {
        (view!!.findViewById<AppCompatImageView>(R.id.iv_refresh).apply {
            isEnabled = false
        }.drawable as AnimatedVectorDrawable)
          .run {
              // Checked because one fetch posts several loading states and each would otherwise
              // restart the animation.
              if (!this.isRunning) {
                  this.start()
              }
          }
    }

    private fun stopRefreshAnimation() {
        (view!!.findViewById<AppCompatImageView>(R.id.iv_refresh).apply {
            isEnabled = true
        }.drawable as AnimatedVectorDrawable)
          .run {
              if (this.isRunning) {
                  this.stop()
              }
          }
    }

    private fun handleCarChange(currentCar: Car?) {
        // A null car is treated as non-electric.
        val isCarElectric = currentCar?.isElectric ?: false
        view!!.findViewById<MyrRoundedButton>(R.id.open_with_cta).isElectric = isCarElectric
        view!!.findViewById<MyrRoundedButton>(R.id.itinerary_cta).isElectric = isCarElectric
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
