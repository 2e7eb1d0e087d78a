package unnamed

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.pelderio.carrepo.models.dealers.DataItem
import com.bradeza.googleservices.models.findplace.Result
import java.util.Calendar

/**
 * One item of a map screen's list (a dealer, a charging spot, a gas station): the item, its
 * position, its marker once drawn, and whether it is the checked one. The companion writes the
 * address and today's opening hours of dealers and gas stations.
 */
class DealerAddressUtils<T>(
        val result: T,
        val locationHolder: LocationHolder,
        var marker: Marker? = null,
        var isChecked: Boolean = false
) {
    /**
     * For an item placed from the bounds of its known points; no position when there is none.
     */
    constructor(result: T, boundsBuilder: LatLngBounds.Builder, marker: Marker? = null, isChecked: Boolean = false) :
            this(result, LocationHolder().apply { centerOf(boundsBuilder)?.let { setLatLng(it) } }, marker, isChecked)

    val latLng: LatLng?
        get() = locationHolder.position

    /** The item itself, as the pager adapters name it. */
    val item: T
        get() = result

    val value: T
        get() = result

    companion object {

        private const val SEPARATOR = " : "

        private fun centerOf(boundsBuilder: LatLngBounds.Builder): LatLng? = try {
            boundsBuilder.build().center
        } catch (e: IllegalStateException) {
            // no point was included
            null
        }

        /**
         * "street, postcode locality", leaving out the missing parts.
         */
        @JvmStatic
        fun toAddress(dealer: DataItem): String {
            val address = dealer.address ?: return ""
            val town = listOfNotNull(address.postalCode, address.locality).filter { it.isNotBlank() }.joinToString(" ")
            return listOfNotNull(address.streetAddress, town).filter { it.isNotBlank() }.joinToString(", ")
        }

        @JvmStatic
        fun toAddress(station: Result): String = station.formattedAddress ?: station.vicinity ?: ""

        /**
         * Today's hours of the dealer's first activity, after the open wording; the close wording
         * when it has none today.
         */
        @JvmStatic
        fun toOpeningHours(dealer: DataItem, wording: Map<String, String>): String {
            val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            val day = dealer.renault?.activityTimeSheet?.firstOrNull()?.dayOfWeekTimeSlot?.forCalendarDay(today)
            val hours = day?.toCurrentDayItem(", ")
            return if (hours.isNullOrEmpty()) {
                WordingUtils.getOrKey(wording, "poi_detail_close")
            } else {
                WordingUtils.getOrKey(wording, "poi_detail_open") + SEPARATOR + hours
            }
        }

        /**
         * Open or closed now, as the places service tells it; empty when it does not.
         */
        @JvmStatic
        fun toOpeningHours(station: Result, wording: Map<String, String>): String =
                when (station.openingHours?.openNow) {
                    true -> WordingUtils.getOrKey(wording, "poi_detail_open")
                    false -> WordingUtils.getOrKey(wording, "poi_detail_close")
                    null -> ""
                }
    }
}
