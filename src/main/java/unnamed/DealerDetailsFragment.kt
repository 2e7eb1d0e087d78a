/*
 * Shows one dealer's details (name, address, distance, weekly opening hours and activities) with
 * call and booking buttons, and lets the user mark the dealer as a favorite. The dealer travels as
 * a Parcelable fragment argument that newInstance sets and that is read back when the view is
 * built. Dagger fills the injected fields in onAttach, onCreate builds the error dispatcher and
 * view model, and onActivityCreated wires the LiveData observers and the favorites toggle, so that
 * order must hold. Store and delete results share one observer: success reports the toggle state
 * to the host's FavoriteChangeListener, and errors go to ResponseErrorDispatcher, built around
 * this fragment as its ErrorHandler.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.bradeza.R
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.carrepo.models.dealers.DataItem
import com.pelderio.carrepo.models.dealers.Day
import com.pelderio.carrepo.models.dealers.DayOfWeekTimeSlot
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import javax.inject.Inject
import javax.inject.Named
import net.colindodd.toggleimagebutton.ToggleImageButton
import dagger.android.support.AndroidSupportInjection
import okhttp3.ResponseBody

/**
 * Dealer Details
 */
class DealerDetailsFragment : Fragment(), ErrorHandler {

    @Inject
    lateinit var konfig: Konfig

    /**
     * Not injected: onCreate creates it with this fragment as the ErrorHandler, so it must not be
     * used before onCreate runs.
     */
    lateinit var dealerErrorHandler: ResponseErrorDispatcher

    @Inject @field:Named("wording")
    lateinit var wording: Map<String, String>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appCleaner: AppDatabases

    lateinit var viewModel: DealersViewModel

    /**
     * Set to the hosting context in onAttach and cleared in onDetach, so it is null outside that
     * window.
     */
    var favoriteListener: FavoriteChangeListener? = null

    private val popupHelper = ErrorPopupHelper()

    /**
     * Shared by the store and delete results. On success the pair's second value is passed on as
     * the dealer id. A success with null data, and any other status including null, is ignored.
     */
    private val resultObserver = Observer<Resource<Pair<ResponseBody, String>>> { resource ->
        when (resource?.status) {
            Status.SUCCESS -> {
                resource.data?.let {
                    handleSuccess(it.second)
                }
            }
            Status.ERROR -> {
                dealerErrorHandler.handleResponse(resource)
            }
            else -> {
            }
        }

    }

    companion object {
        /**
         * Creates a new instance of DealerDetailsFragment.
         * @param dealer The dealer to be displayed
         */
        fun newInstance(dealer: DataItem): DealerDetailsFragment {
            // The key "dealer" must match the one onCreateView reads back.
            val args = Bundle()
            args.putParcelable("dealer", dealer)

            val fragment = DealerDetailsFragment()
            fragment.arguments = args

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The host must implement FavoriteChangeListener; any other context fails at once with a
        // RuntimeException.
        if (context is FavoriteChangeListener) {
            favoriteListener = context
        } else {
            throw RuntimeException("$context must implement OnFavoriteListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        favoriteListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dealerErrorHandler = ResponseErrorDispatcher(this)
        // The view model comes from the injected factory and is scoped to this fragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DealersViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // The favorite id is recomputed on every resume. The answer arrives through the
        // favoriteDealerId observer registered in onActivityCreated, which aligns the toggle with
        // it.
        viewModel.calculateFavoriteDealerId()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dealer_locator_details, container, false)

        val dealer = arguments?.get("dealer") as DataItem?

        val buttonCall = view.findViewById<TextView>(R.id.bt_call)
        buttonCall.setOnClickListener(CallClickListener(dealer, view))

        // Distance is treated as metres. For example, 1234 becomes 1.234 km and is formatted as
        // "1,23 km". A value under 5 rounds to "0,00" and falls back to the no-data wording, as a
        // null dealer does. String.format uses the default locale, so the replace only matters
        // where that locale writes a dot.
        val mileage = dealer?.run {
            val kmDistance = distance / 1000.0
            val kmWithoutFloat = String.format("%.2f", kmDistance).replace('.', ',')
            if (kmWithoutFloat != "0,00") {
                "$kmWithoutFloat km"
            } else {
                getOrKey(wording, "mileage_no_data")
            }
        } ?: getOrKey(wording, "mileage_no_data")

        view.findViewById<TextView>(R.id.distance).text = mileage

        val buttonEdit = view.findViewById<TextView>(R.id.bt_calendar)
        buttonEdit.setOnClickListener {
            // A null booking url shows the error snackbar instead of opening the web view.
            val bookingUrl = konfig.booking.url
            if (bookingUrl != null) {
                val url = bookingUrl.encode().toString()
                val title = getOrKey(wording, "car_maintenance_webView_title")
                IntentHelper.openWebView(view.context, title, url)
            } else {
                SnackbarHelper.showSnackbar(view, getOrKey(wording, "banner_title_oups"), R.color.colorError)
            }
        }

        val titleCard = view.findViewById<TextView>(R.id.title_card)
        titleCard.text = dealer?.name ?: "N/A"

        // Address and opening text are only set for a non-null dealer; otherwise the layout's own
        // text stays.
        if (dealer != null) {
            view.findViewById<TextView>(R.id.addressView).text = DealerAddressUtils.toAddress(dealer)
            view.findViewById<TextView>(R.id.opening).text = DealerAddressUtils.toOpeningHours(dealer, wording)
        }
        // Unlike the getOrKey lookups, a missing wording entry here leaves the button text empty.
        buttonCall.text = wording["poi_detail_call"] ?: ""
        buttonEdit.text = wording["car_maintenance_webView_title"] ?: ""

        //region opening hours

        val dayOfWeekTimeSlot: DayOfWeekTimeSlot? = dealer?.renault?.run {
            // Only the first activity time sheet is used. A missing dealer, renault block or sheet
            // leaves every day row hidden.
            activityTimeSheet?.firstOrNull()?.dayOfWeekTimeSlot
        }

        view.findViewById<TextView>(R.id.tvOpening).text = getOrKey(wording, "poi_detail_open")
        // m
        val tvMondayTitle = view.findViewById<TextView>(R.id.tvMondayTitle)
        val tvMondayHours = view.findViewById<TextView>(R.id.tvMondayHours)
        // Each day row is shown or hidden on its own, depending on whether that day's Day value is
        // present.
        displayNewOpeningDay(tvMondayTitle, tvMondayHours, getOrKey(wording, "srp_details_day_1"), dayOfWeekTimeSlot?.monday)

        // t
        val tvTuesdayTitle = view.findViewById<TextView>(R.id.tvTuesdayTitle)
        val tvTuesdayHours = view.findViewById<TextView>(R.id.tvTuesdayHours)
        displayNewOpeningDay(tvTuesdayTitle,tvTuesdayHours, getOrKey(wording, "srp_details_day_2"), dayOfWeekTimeSlot?.tuesday)

        // w
        val tvWednesdayTitle = view.findViewById<TextView>(R.id.tvWednesdayTitle)
        val tvWednesdayHours = view.findViewById<TextView>(R.id.tvWednesdayHours)
        displayNewOpeningDay(tvWednesdayTitle, tvWednesdayHours, getOrKey(wording, "srp_details_day_3"), dayOfWeekTimeSlot?.wednesday)

        //th
        val tvThursdayTitle = view.findViewById<TextView>(R.id.tvThursdayTitle)
        val tvThursdayHours = view.findViewById<TextView>(R.id.tvThursdayHours)
        displayNewOpeningDay(tvThursdayTitle, tvThursdayHours,getOrKey(wording, "srp_details_day_4"), dayOfWeekTimeSlot?.thursday)

        // f
        val tvFridayTitle = view.findViewById<TextView>(R.id.tvFridayTitle)
        val tvFridayHours = view.findViewById<TextView>(R.id.tvFridayHours)
        displayNewOpeningDay(tvFridayTitle,tvFridayHours,getOrKey(wording, "srp_details_day_5"), dayOfWeekTimeSlot?.friday)
        // Sa
        val tvSaturdayTitle = view.findViewById<TextView>(R.id.tvSaturdayTitle)
        val tvSaturdayHours = view.findViewById<TextView>(R.id.tvSaturdayHours)
        displayNewOpeningDay(tvSaturdayTitle, tvSaturdayHours, getOrKey(wording, "srp_details_day_6"), dayOfWeekTimeSlot?.saturday)
        // su
       val tvSundayTitle = view.findViewById<TextView>(R.id.tvSundayTitle)
       val tvSundayHours = view.findViewById<TextView>(R.id.tvSundayHours)
       displayNewOpeningDay(tvSundayTitle,tvSundayHours,getOrKey(wording, "srp_details_day_7"), dayOfWeekTimeSlot?.sunday)
        //endregion

        if (dayOfWeekTimeSlot?.asData() == true) {
            // The whole opening-hours group is shown only when asData() returns true; a null slot
            // hides it.
            view.findViewById<Group>(R.id.opening_hour_group).visibility = View.VISIBLE
        } else {
            view.findViewById<Group>(R.id.opening_hour_group).visibility = View.GONE
        }

        val dealerActivities = dealer?.dealerActivities
        // Descriptions are joined one per line, with no trailing newline. A non-null empty list
        // still shows the group, with empty text.
        if (dealerActivities != null) {
            val stringBuilder = StringBuilder()
            dealerActivities.forEach {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append("\n")
                }
                stringBuilder.append(it.description)
            }

            view.findViewById<Group>(R.id.group_activities).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvActivities).text = stringBuilder.toString()
        } else {
            view.findViewById<Group>(R.id.group_activities).visibility = View.GONE
        }

        return view
    }

    /**
     * display day opening hour & title
     * @return true if hours are displayed otherwise false
     */
    fun displayNewOpeningDay( tvTitle: TextView, tvHours: TextView, labelDay : String, labelOpeningTime : Day?) : Boolean {

        var result = false

        if(labelOpeningTime != null)
        {
            tvTitle.visibility = View.VISIBLE
            tvHours.visibility = View.VISIBLE
            tvTitle.text = "$labelDay : "
            tvHours.text =  labelOpeningTime.toCurrentDayItem(separator = "\n")
            result = true
        }
        else
        {
            // Title and hours are hidden together, so a day title never shows without its hours.
            tvTitle.visibility = View.GONE
            tvHours.visibility = View.GONE
        }
        return result
    }

    private class CallClickListener( private val dealer: DataItem?, private val anchorView: View) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Does nothing when the dealer, its telephone or the value is null, or when the number
            // is empty. The anchor view supplies the context for the dial intent.
            dealer?.telephone?.value?.takeIf { it.isNotEmpty() }?.let { telephone ->
                IntentHelper.dialPhone(anchorView.context, telephone)
            }
        }
    }

    override fun handleWiredError(rawError: String?) {
        // The raw error text is ignored, and the error is handled like any generic error.
        handleGenericError()
    }

    override fun handleNoNetwork() {
        // Flips the favorites toggle back so it shows its state from before the failed request,
        // then anchors the connection-error snackbar on it.
        requireView().findViewById<ToggleImageButton>(R.id.button_favorites).toggle()
        SnackbarHelper.showSnackbar(requireView().findViewById(R.id.button_favorites), getOrKey(wording, "generic_connection_error"), R.color.colorError)
    }

    override fun handleGenericError() {
        requireView().findViewById<ToggleImageButton>(R.id.button_favorites).toggle()
        // Same toggle reversal as handleNoNetwork, but with the generic error wording.
        SnackbarHelper.showSnackbar(requireView().findViewById(R.id.button_favorites), getOrKey(wording, "banner_title_oups"), R.color.colorError)
    }

    override fun handleCertificateError() {
        popupHelper.popupError(
                requireActivity(),
                getOrKey(wording, "security_alert_title"),
                getOrKey(wording, "certificate_error")) {
            // When the user acts on the popup, this callback logs out and finishes the activity,
            // passing konfig and appCleaner to LogoutHelper.
            LogoutHelper.logoutAndFinish(konfig,appCleaner,requireActivity())
        }
    }

    private fun handleSuccess(dealerId: String) {
        favoriteListener?.let {
            // Reports the toggle's current checked state with the id taken from the result. With
            // no listener attached, nothing happens.
            it.onFavoriteChanged(requireView().findViewById<ToggleImageButton>(R.id.button_favorites).isChecked, dealerId)
        }
    }

    private fun handleSuccessFavoriteId(selectedDealerId: String) {
        val idDealer = (arguments?.get(ArgumentKeys.DEALER) as DataItem?)?.dealerId
        // Flips the toggle only when "this dealer is the favorite" and "the toggle is checked"
        // disagree. For example, equal ids and an unchecked toggle give true xor false, so the
        // toggle turns on. Different ids and a checked toggle give false xor true, so it turns
        // off. A null dealer id never equals the selected id.
        if ((selectedDealerId == idDealer) xor requireView().findViewById<ToggleImageButton>(R.id.button_favorites).isChecked) {
            requireView().findViewById<ToggleImageButton>(R.id.button_favorites).toggle()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dealer = arguments?.get(ArgumentKeys.DEALER) as DataItem?

        viewModel.favoriteDealerId.observe(viewLifecycleOwner, Observer { resource ->
            when (resource?.status) {
                Status.SUCCESS -> {
                    resource.data?.let {
                        handleSuccessFavoriteId(it)
                    }
                }
                else -> {
                }
            }
        })

        // Both result streams share resultObserver. Because they are bound to viewLifecycleOwner,
        // these observers stop with the view and are not duplicated when it is recreated.
        viewModel.favoriteDeleteResult.observe(viewLifecycleOwner, resultObserver)

        viewModel.favoritePostResult.observe(viewLifecycleOwner, resultObserver)

        requireView().findViewById<ToggleImageButton>(R.id.button_favorites).setOnClickListener {
            dealer?.run {
                // The checked state read during the click decides the request: checked stores the
                // dealer as a favorite and unchecked deletes it. Without a dealer, the click sends
                // nothing.
                if (requireView().findViewById<ToggleImageButton>(R.id.button_favorites).isChecked) {
                    viewModel.storeFavorite(this)
                } else {
                    viewModel.deleteFavorite(this)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
