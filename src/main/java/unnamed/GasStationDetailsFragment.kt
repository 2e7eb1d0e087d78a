/*
 * Shows one gas station's distance, name, address and opening hours in a details view. newInstance
 * stores the station as a parcelable argument, and onCreateView reads it back and fills the
 * layout. Injection sets the wording map, which supplies labels, before the view is built.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.accenture.myrenault.R
import com.bradeza.googleservices.models.findplace.Result
import dagger.android.support.AndroidSupportInjection

class GasStationDetailsFragment : Fragment() {

    lateinit var wording: Map<String, String>

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so wording is set before onCreateView reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.new_poi_details, container, false)
        // With no argument under the key, the inflated layout is returned unfilled.
        val op = arguments?.get(gasStationKey) as Result?
        if (op != null) {
            // A distance of 0.0 means none was computed and shows the wording text instead;
            // otherwise metres become kilometres with a comma, so 2500.0 gives "2,50 km".
            val distanceStr = if (op.distance != 0.0)
                "%.2f".format(op.distance / 1000).replace('.', ',') + " km"
            else
                WordingUtils.getOrKey(wording, "mileage_no_data")
            view.findViewById<TextView>(R.id.distance)
                .text = distanceStr
            view.findViewById<TextView>(R.id.title)
                .text = op.name
            view.findViewById<TextView>(R.id.addressView)
                .text = DealerAddressUtils.toAddress(op)
            view.findViewById<TextView>(R.id.opening)
                .text = DealerAddressUtils.toOpeningHours(op, wording)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private var gasStationKey = "gasStation"

        val KEY_OBJECT: String
            get() = gasStationKey

        /**
         * The key is shared with onCreateView, so the station written here is the one read back
         * there.
         */
        fun newInstance(gasStation: Result): GasStationDetailsFragment {
            val fragment = GasStationDetailsFragment()
            val args = Bundle()
            args.putParcelable(KEY_OBJECT, gasStation)
            fragment.arguments = args
            return fragment
        }
    }
}
