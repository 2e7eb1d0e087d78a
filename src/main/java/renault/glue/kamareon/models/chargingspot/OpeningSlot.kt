package renault.glue.kamareon.models.chargingspot

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One opening period of a charging spot on a day (java.util.Calendar numbering), times as "HH:mm".
 */
@Parcelize
data class OpeningSlot(
        val dayOfWeek: Int? = null,
        val startTime: String? = null,
        val endTime: String? = null
) : Parcelable
