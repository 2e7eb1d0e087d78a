/*
 * Hosts two OfferFragment children, the car list in offers_car_frame and the user list in
 * offers_user_frame, and starts the loading they observe. onViewCreated loads with the stored
 * current car VIN and the session person id, then loads again whenever the current car data
 * reports a different VIN.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.accenture.bradeza.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The offers page of the car tab: the current car's offers above the user's own, each list an
 * OfferFragment. The offers are loaded again each time the page is made and when the current car
 * changes.
 */
class OffersFragment : BaseFragment() {

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var carListManager: CarListManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: FragmentOffersBinding

    companion object {
        @JvmStatic
        fun newInstance(): OffersFragment = OffersFragment()
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BindingInflater.inflate(inflater, R.layout.fragment_offers, parent)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The children are added only on a fresh start; after a restore the child fragment manager
        // brings them back itself, and they are not replaced with new instances.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.offers_car_frame, OfferFragment.newInstance(OfferFragment.CAR_OFFERS))
                .replace(R.id.offers_user_frame, OfferFragment.newInstance(OfferFragment.USER_OFFERS))
                .commit()
        }
        val offers = getProviderResource(viewModelFactory).provider.get(OfferListViewModel::class.java)
        // vin holds the last VIN loaded; the observer compares against it and updates it, so a
        // null car or the same car reported again does not trigger a reload.
        var vin = prefs.currentCarVin
        offers.loadOffers(vin, SessionPrefs.getPersonId())
        // Example: stored VIN A, then the car data emits A and then B. The first emission is
        // skipped, and the second reloads with B and sets vin to B.
        carListManager.currentCarData.observe(viewLifecycleOwner, Observer { car ->
            if (car != null && car.vin != vin) offers.loadOffers(car.vin.also { vin = it }, SessionPrefs.getPersonId())
        })
    }
}
