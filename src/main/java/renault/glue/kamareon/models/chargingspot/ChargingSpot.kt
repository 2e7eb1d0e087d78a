package renault.glue.kamareon.models.chargingspot

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A public charging spot near a position, as the car gateway's backend lists it. distance is in
 * metres from the searched position; plugs are the plug type ids; powerLevels the power
 * categories (0 slowest).
 */
@Parcelize
data class ChargingSpot(
        val id: String? = null,
        val name: String? = null,
        val fullAddress: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val distance: Double? = null,
        val isOpen: Boolean = false,
        val openingTime: List<OpeningSlot>? = null,
        val availabilityStatus: AvailabilityStatus? = null,
        val payment: Payment? = null,
        val plugs: List<String>? = null,
        val powerLevels: List<Int>? = null
) : Parcelable {

    /**
     * Open around the clock on the given day (java.util.Calendar numbering).
     */
    fun isFullDay(dayOfWeek: Int): Boolean = openingTime.orEmpty().any {
        it.dayOfWeek == dayOfWeek && it.startTime == "00:00" && (it.endTime == "24:00" || it.endTime == "23:59")
    }

    @Parcelize
    data class AvailabilityStatus(val availableSpotsNumber: Int? = null) : Parcelable

    @Parcelize
    data class Payment(val paymentModes: List<String>? = null) : Parcelable
}
