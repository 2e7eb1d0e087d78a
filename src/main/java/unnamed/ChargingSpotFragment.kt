/*
 * Shows the details of one ChargingSpot passed in its arguments. newInstance puts the spot in a
 * Bundle, and onCreateView reads it back, inflates charging_spot_details and fills in the name,
 * address, distance, available spots, payment modes, today's and weekly opening hours, power
 * levels and plugs. Labels come from the injected wording map, which onAttach fills through Dagger
 * before any view is built, so onAttach must run before onCreateView. Each fill helper takes the
 * inflated root and the spot, looks up its own views by id and keeps no state between calls.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.accenture.myrenault.R
import com.accenture.myrenault.features.navigation.tripInformation.PowerCharge
import com.accenture.myrenault.features.smartrouteplanner.onboarding.Plug
import com.accenture.bradeza.utils.OpeningTimer
import renault.glue.kamareon.models.chargingspot.ChargingSpot
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import dagger.android.support.AndroidSupportInjection

/**
 *
 * use the {@link ChargingSpotFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
class ChargingSpotFragment : Fragment(){

    /**
     * Key-to-text map of display labels, injected in onAttach and read by every fill helper, so it
     * must be set before onCreateView runs.
     */
    @Inject
    lateinit var wording: Map<String, String>

    companion object {

        /**
         * Key of the argument which passes the ChargingSpot object
         */
        val KEY_OBJECT: String = "chargingSpot"

        /**
         * Creates a new instance of fragment.
         * @return A new instance of fragment ChargingSpotFragment.
         */
        fun newInstance(chargingSpot: ChargingSpot): ChargingSpotFragment {
            // The spot travels as a Parcelable argument, so the fragment can be rebuilt by the
            // framework from its arguments alone.
            val args = Bundle().apply {
                putParcelable(KEY_OBJECT, chargingSpot)
            }
            return ChargingSpotFragment().apply {
                arguments = args
            }
        }

        // Placed between a label and its value: a label followed by SEPARATOR and "3" gives
        // "<label> : 3".
        val SEPARATOR : String = " : "
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so wording is ready by the time onCreateView reads
        // it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = inflater
                .inflate(R.layout.charging_spot_details, container, false)

        val fullCharge = arguments?.get(KEY_OBJECT)
        // With no spot argument the layout is returned as inflated, with none of its texts filled.
        val chargingSpot = (fullCharge as ChargingSpot?) ?: return binding

        binding.findViewById<TextView>(R.id.title).text = chargingSpot?.name
        binding.findViewById<TextView>(R.id.address).text = chargingSpot.fullAddress

        // Default text shown when the spot has no distance; it is replaced below when one exists.
        var mileageText = WordingUtils.getOrKey(wording, "mileage_no_data")

        chargingSpot.distance?.let {distance ->
            mileageText = "${String.format("%.2f", (distance)/1000.0).replace('.',',')} km"
        }
        binding.findViewById<TextView>(R.id.distance).text = mileageText

        // A missing availability status or spot count leaves only the label and the separator.
        binding.findViewById<TextView>(R.id.station_open).text =
                WordingUtils.getOrKey(wording, "charge_spots_available_station") +
                        SEPARATOR +
                        chargingSpot.availabilityStatus?.availableSpotsNumber?.toString().orEmpty()
        // Payment modes are joined with ", ", and a null list gives an empty value after the
        // separator.
        binding.findViewById<TextView>(R.id.meansOfPaymentLabel).text =
                WordingUtils.getOrKey(wording, "srp_onboarding_payments_methods") +
                        SEPARATOR +
                        chargingSpot?.payment?.paymentModes?.joinToString(", ").orEmpty()

        fillTodayOpeningTime(binding, chargingSpot)

        fillAllDaysOpeningTime(binding, chargingSpot)

        loadPowerCharge(binding, chargingSpot)

        loadPlugs(binding, chargingSpot)

        return binding
    }

    private fun fillTodayOpeningTime(binding: View, chargingSpot: ChargingSpot) {
        // A closed spot shows only the poi_detail_close wording, and today's hours are then not
        // read.
        if (chargingSpot.isOpen) {
            // Calendar numbers the days from Sunday = 1 to Saturday = 7, and isFullDay and each
            // dayOfWeek are compared against this same value.
            val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            val isFullDay = chargingSpot.isFullDay(today)
            if (isFullDay) {
                binding.findViewById<TextView>(R.id.opening).text =
                        WordingUtils.getOrKey(wording,"poi_detail_open") +
                                SEPARATOR +
                                "24H/24"
            } else {
                // For two slots today this builds "<open label> : 08:00 - 12:00, 14:00 - 18:00":
                // the label and separator go before the first slot, and ", " goes before each
                // later one.
                var opening = ""
                val openingTime = chargingSpot.openingTime
                if (openingTime != null) {
                    openingTime.forEach {
                        if (it.dayOfWeek != null && today == it.dayOfWeek) {
                            opening += if (opening.isEmpty()) {
                                WordingUtils.getOrKey(wording,"poi_detail_open") +
                                        SEPARATOR
                            } else {
                                ", "
                            }
                            opening += "${it.startTime} - ${it.endTime}"
                        }
                    }
                    // The text is set only when openingTime is non-null. If no slot matches today
                    // it becomes empty, while a null list leaves the layout's text unchanged.
                    binding.findViewById<TextView>(R.id.opening).text = opening
                }
            }
        } else {
            binding.findViewById<TextView>(R.id.opening).text =
                    WordingUtils.getOrKey(wording,"poi_detail_close")
        }
    }

    /**
     * Labels the seven day rows with the wording keys srp_details_day_1 to srp_details_day_7,
     * Monday through Sunday. It then fills each row from the map that OpeningTimesHelper builds,
     * keyed by OpeningTimer day constants.
     */
    private fun fillAllDaysOpeningTime(binding: View, chargingSpot: ChargingSpot) {
        binding.findViewById<TextView>(R.id.tvOpening).text =
                WordingUtils.getOrKey(wording,"generic_opening_hours")

        binding.findViewById<TextView>(R.id.tvMondayTitle).text =
                WordingUtils.getOrKey(wording,"srp_details_day_1")

        binding.findViewById<TextView>(R.id.tvTuesdayTitle).text =
                WordingUtils.getOrKey(wording,"srp_details_day_2")

        binding.findViewById<TextView>(R.id.tvWednesdayTitle).text =
                WordingUtils.getOrKey(wording,"srp_details_day_3")

        binding.findViewById<TextView>(R.id.tvThursdayTitle).text =
                WordingUtils.getOrKey(wording,"srp_details_day_4")

        binding.findViewById<TextView>(R.id.tvFridayTitle).text =
                WordingUtils.getOrKey(wording,"srp_details_day_5")

        binding.findViewById<TextView>(R.id.tvSaturdayTitle).text =
                WordingUtils.getOrKey(wording,"srp_details_day_6")

        binding.findViewById<TextView>(R.id.tvSundayTitle).text =
                WordingUtils.getOrKey(wording,"srp_details_day_7")

        val openingTimes = OpeningTimesHelper.getAllDaysOpeningTime(chargingSpot.openingTime)

        // A day absent from the map is shown with the closed wording.
        binding.findViewById<TextView>(R.id.tvMondayHours).text =
                openingTimes[OpeningTimer.MONDAY] ?:
                        WordingUtils.getOrKey(wording,"poi_detail_close")

        binding.findViewById<TextView>(R.id.tvTuesdayHours).text =
                openingTimes[OpeningTimer.TUESDAY] ?:
                        WordingUtils.getOrKey(wording,"poi_detail_close")

        binding.findViewById<TextView>(R.id.tvWednesdayHours).text =
                openingTimes[OpeningTimer.WEDNESDAY] ?:
                        WordingUtils.getOrKey(wording,"poi_detail_close")

        binding.findViewById<TextView>(R.id.tvThursdayHours).text =
                openingTimes[OpeningTimer.THURSDAY] ?:
                        WordingUtils.getOrKey(wording,"poi_detail_close")

        binding.findViewById<TextView>(R.id.tvFridayHours).text =
                openingTimes[OpeningTimer.FRIDAY] ?:
                        WordingUtils.getOrKey(wording,"poi_detail_close")

        binding.findViewById<TextView>(R.id.tvSaturdayHours).text =
                openingTimes[OpeningTimer.SATURDAY] ?:
                        WordingUtils.getOrKey(wording,"poi_detail_close")

        binding.findViewById<TextView>(R.id.tvSundayHours).text =
                openingTimes[OpeningTimer.SUNDAY] ?:
                        WordingUtils.getOrKey(wording,"poi_detail_close")


    }

    /**
     * Maps each power level to a PowerCharge category text. The values 0, 1 and 2 give CAT_1 to
     * CAT_3 and any other value gives CAT_4, so the levels 0, 2, 5 show the CAT_1, CAT_3 and CAT_4
     * values in that order.
     */
    private fun loadPowerCharge(binding: View, chargingSpot: ChargingSpot) {
        binding.findViewById<TextView>(R.id.powerChargeLabel).text =
                WordingUtils.getOrKey(wording, "srp_details_available_power")

        binding.findViewById<RecyclerView>(R.id.powerChargeList).layoutManager =
                LinearLayoutManager(binding.context)
        val developmentPlugList = ArrayList<String>();
        chargingSpot?.powerLevels?.let { powerLevels ->
            powerLevels.forEach {
                val powerLevel =
                when(it.toInt()) {
                    0 -> PowerCharge.CAT_1.value
                    1 -> PowerCharge.CAT_2.value
                    2 -> PowerCharge.CAT_3.value
                    else -> PowerCharge.CAT_4.value
                }
                developmentPlugList.add(powerLevel)
            }

            // The adapter is attached only when powerLevels is non-null; otherwise the list keeps
            // its layout manager but has no adapter.
            binding.findViewById<RecyclerView>(R.id.powerChargeList).adapter =
                    DischargeLevelAdapter(developmentPlugList)
        }
    }

    /**
     * Lists the repository's plugs whose idBenomad contains one of the spot's plug ids, in
     * repository order, with names translated through wording where a key exists.
     */
    private fun loadPlugs(binding: View, chargingSpot: ChargingSpot) {
        binding.findViewById<TextView>(R.id.plugLabel).text =
                WordingUtils.getOrKey(wording, "charge_spots_available_plugs")
        // A grid with a span count of 1 lays the plugs out as a single column.
        binding.findViewById<RecyclerView>(R.id.plugList).layoutManager =
                GridLayoutManager(binding.context, 1)

        val developmentPlugList = ArrayList<Plug>()
        PlugRepository.retrievePlugs(binding.context).forEach { plug ->
            val plugName = wording[plug.name] ?: plug.name
            chargingSpot?.plugs?.forEach {
                // Each spot plug id is parsed as an integer, so a non-numeric id throws
                // NumberFormatException. A plug is added once per matching id, so two matching ids
                // add it twice.
                if (plug.idBenomad.contains(Integer.parseInt(it))) {
                    plug.name = plugName
                    developmentPlugList.add(plug)
                }
            }
        }

        binding.findViewById<RecyclerView>(R.id.plugList).adapter =
                PlugAdapter(binding.context, developmentPlugList)
    }

    /**
     * Only calls through to the base class; no view references are held here to release.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
