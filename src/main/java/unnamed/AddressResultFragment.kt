/*
 * Displays one searched address with three action buttons: start an itinerary, open the
 * destination in an external map app, or send it to the current car. onCreate takes the view
 * models from the activity's provider and subscribes to the search result, the current car and
 * send responses. Those handlers then rewrite views through requireView(). LiveData delivers only
 * once the fragment is started, after the view exists. Each new search result rebinds the button
 * listeners, which capture that result. A send disables the bottom buttons until handleSendToCar
 * re-enables them.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.bradeza.R
import com.accenture.bradeza.ui.MyrRoundedButton
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.srp.SendToCarAttributes

class AddressResultFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var wording: Map<String, String>

    private lateinit var sendToCarViewModel: SendToCarViewModel

    private lateinit var landingViewModel: LandingViewModel
    @Inject
    lateinit var carListCache: CarListManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping to the activity shares the same LandingViewModel and SendToCarViewModel
        // instances with other fragments of that activity, which is how the search result and
        // origin reach this screen.
        val viewModelProvider = ViewModelProviders.of(requireActivity(), viewModelFactory)
        landingViewModel = viewModelProvider.get(LandingViewModel::class.java)
        sendToCarViewModel = viewModelProvider.get(SendToCarViewModel::class.java)
        // Observers follow the fragment lifecycle, so they are registered once per fragment
        // instance, not once per view.
        landingViewModel.searchResult.observe(this, FunctionObserver(this::handleSearchResult))
        carListCache.currentCarData.observe(this, FunctionObserver (this::handleCarChange))
        sendToCarViewModel.response.observe(this, FunctionObserver(this::handleSendToCar))
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory and carListCache are set before
        // onCreate reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.address_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWordings()
    }

    private fun handleSearchResult(searchResult: SearchResult?) {
        // A null result clears the address text to an empty string instead of leaving the previous
        // one.
        requireView().findViewById<TextView>(R.id.address_textview).text = searchResult?.text
                ?: ""

        // The origin is read once per search result and captured by the listener, so a later
        // origin change only takes effect after the next result arrives.
        val origin = landingViewModel.origin.value

        requireView().findViewById<MyrRoundedButton>(R.id.itinerary_cta).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        this@AddressResultFragment.context?.let {
                            AnalyticsTracker.trackEvent(it, "Itinerary results", "Itinerary details")
                        }
                        // The navigation implementation is picked from whether the cached car is
                        // electric at click time; nothing is navigated when there is no result.
                        val navigation = NavigationFactory.createFactory(carListCache.isElectric()).makeNavigation()
                        if (searchResult != null) {
                            navigation.navigateTo(requireActivity(), origin, searchResult.latLng, searchResult.text ?: "")
                        }
                    }
                })

        requireView().findViewById<MyrRoundedButton>(R.id.open_with_cta).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@AddressResultFragment.context?.let {
                    AnalyticsTracker.trackEvent(it, "Itinerary results", "Send to vehicle")
                }
                val latLng = searchResult?.latLng
                // latLng may be null here; a null intent leads to the error snackbar instead of an
                // activity launch.
                val intent = MapHelper.buildDestinationIntent(latLng, requireActivity().packageManager)
                if (intent != null) {
                    startActivity(intent)
                } else {
                    this@AddressResultFragment.view?.let {
                        SnackbarHelper.showError(it, WordingUtils.getOrKey(wording, "generic_error_no_navigation_app"))
                    }
                }
            }
        })

        requireView().findViewById<MyrRoundedButton>(R.id.send_to_car_cta).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the open-with and itinerary buttons are disabled; they stay so until a send
                // response is observed.
                enableBottomButton(false)
                if (searchResult != null) {
                    val currentCar = carListCache.currentCar
                    // The vin passed on is null when no car is currently selected.
                    sendToCarViewModel.sendDestinationToCar(currentCar?.vin, searchResult.text, searchResult.latLng)
                }

            }
        })

    }

    private fun handleCarChange(car: Car?) {
        // A null car is treated as not electric, so the buttons get the non-electric styling.
        val isElectric = car?.isElectric ?: false
        val isOtpPaired = car?.isOTPPaired ?: false

        requireView().findViewById<MyrRoundedButton>(R.id.send_to_car_cta).visibility = View.GONE // send to car button is always hidden
        requireView().findViewById<MyrRoundedButton>(R.id.send_to_car_cta).isElectric = isElectric

        requireView().findViewById<MyrRoundedButton>(R.id.open_with_cta).isLight = false
        requireView().findViewById<MyrRoundedButton>(R.id.open_with_cta).isElectric = isElectric

        requireView().findViewById<MyrRoundedButton>(R.id.itinerary_cta).isElectric = isElectric
    }

    /**
     * Any status other than SUCCESS, not only a failure, shows the error banner; the buttons are
     * re-enabled in every case.
     */
    private fun handleSendToCar(resource: Resource<Kamereon2Resource<SendToCarAttributes>>) {
        enableBottomButton(true)
        if (resource.status == Status.SUCCESS) {
            SnackbarHelper.showSuccess(requireView().findViewById<RelativeLayout>(R.id.address_card_container), WordingUtils.getOrKey(wording, "send_to_car_success_banner"))
        } else {
            SnackbarHelper.showError(requireView().findViewById<RelativeLayout>(R.id.address_card_container), WordingUtils.getOrKey(wording, "send_to_car_error_banner"))
        }
    }

    private fun initWordings() {
        // toUpperCase() without arguments uses the device's default locale.
        requireView().findViewById<MyrRoundedButton>(R.id.send_to_car_cta).text = WordingUtils.getOrKey(wording, "navigation_send_to_car").toUpperCase()
        requireView().findViewById<MyrRoundedButton>(R.id.open_with_cta).text = WordingUtils.getOrKey(wording, "navigation_cta_send").toUpperCase()
        requireView().findViewById<MyrRoundedButton>(R.id.itinerary_cta).text = WordingUtils.getOrKey(wording, "poi_itinerary").toUpperCase()
    }

    private fun enableBottomButton(enable: Boolean) {
        requireView().findViewById<MyrRoundedButton>(R.id.open_with_cta).isEnabled = enable
        requireView().findViewById<MyrRoundedButton>(R.id.itinerary_cta).isEnabled = enable
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
