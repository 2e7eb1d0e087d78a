/*
 * Shows one list of offers, chosen by the "kind" argument that newInstance stores. onViewCreated
 * uses that kind to pick the title's wording key and which LiveData of OfferListViewModel to
 * observe. Each SUCCESS resource replaces the adapter's list and shows or hides the empty label,
 * while an ERROR shows a snackbar and leaves the previous list in place. Loading is started by
 * OffersFragment through loadOffers; this fragment only observes. The inner adapter binds wording
 * and offer on each row and passes taps to OfferClickHandler.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.accenture.bradeza.R
import com.bradeza.offerrepo.models.Offer
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * One list of the offers page, the car's offers or the user's (argument "kind"): each offer opens
 * its details when tapped (OfferClickHandler); an empty list says so, a failed one shows the error.
 */
class OfferFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var wording: Map<String, String>

    private val adapter = OfferAdapter()

    companion object {
        // Values stored under KIND; any other value, or none, is treated as the user list.
        const val CAR_OFFERS = "car"
        const val USER_OFFERS = "user"
        private const val KIND = "kind"

        @JvmStatic
        fun newInstance(kind: String): OfferFragment =
            OfferFragment().apply { arguments = Bundle().apply { putString(KIND, kind) } }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are set before the view
        // callbacks read them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_offer_list, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing arguments bundle or kind makes car false, so the fragment falls back to the
        // user list and its title.
        val car = arguments?.getString(KIND) == CAR_OFFERS
        view.findViewById<TextView>(R.id.offer_list_title).text =
            WordingUtils.getOrKey(wording, if (car) "car_offers_car_title" else "car_offers_user_title")
        val empty = view.findViewById<TextView>(R.id.offer_list_empty)
        empty.text = WordingUtils.getOrKey(wording, "car_offers_no_offers")
        val list = view.findViewById<RecyclerView>(R.id.offer_list)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        // The observer below is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again with a new view.
        val viewModel = getProviderResource(viewModelFactory).provider.get(OfferListViewModel::class.java)
        (if (car) viewModel.carOffers else viewModel.userOffers).observe(viewLifecycleOwner, Observer<Resource<List<Offer>>> { resource ->
            when (resource?.status) {
                Status.SUCCESS -> {
                    // Null data on success counts as an empty list; assigning offers triggers the
                    // setter, which redraws every row.
                    adapter.offers = resource.data.orEmpty()
                    // Example: a success with zero offers shows the "car_offers_no_offers" text; a
                    // success with one offer hides it.
                    empty.visibility = if (adapter.offers.isEmpty()) View.VISIBLE else View.GONE
                }
                // On error the list keeps its last content; LOADING and a null resource fall
                // through to the else branch and change nothing.
                Status.ERROR -> SnackbarHelper.showSnackbar(view, WordingUtils.getOrKey(wording, "banner_title_oups"), R.color.colorError)
                else -> Unit
            }
        })
    }

    private inner class OfferAdapter : RecyclerView.Adapter<OfferAdapter.Holder>() {

        /**
         * Every assignment calls notifyDataSetChanged, so all rows are rebound; nothing is
         * compared with the previous list.
         */
        var offers: List<Offer> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        inner class Holder(val binding: OfferBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(BindingInflater.inflate(LayoutInflater.from(parent.context), R.layout.offer_layout, parent))

        override fun getItemCount(): Int = offers.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val offer = offers[position]
            // Wording is set before the offer, and executePendingBindings applies both at once, so
            // the row shows its new offer before it is laid out.
            holder.binding.setWording(wording)
            holder.binding.setOffer(offer)
            holder.binding.executePendingBindings()
            // The listener captures this position's offer, so a recycled holder gets a new
            // listener bound to its new offer.
            holder.binding.root.setOnClickListener { OfferClickHandler.onClickOffer(it, offer, wording) }
        }
    }
}
