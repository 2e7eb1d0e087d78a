package renault.glue.kamareon.models.hvac

import android.content.Context
import android.text.format.DateFormat
import renault.glue.kamareon.models.Kamereon2Data
import renault.glue.kamareon.models.Kamereon2Resource
import unnamed.KamTimeUtils

/**
 * The car's air-conditioning status; nextHvacStartDate is the programmed start (UTC), if any.
 */
class HvacStatus(data: Kamereon2Data<HvacStatusAttributes>?) : Kamereon2Resource<HvacStatusAttributes>(data) {

    /**
     * The programmed start as the device's time of day (12 or 24 hours as the device is set);
     * null when there is none or it does not parse.
     */
    fun getHvacStartDate(context: Context): String? {
        val date = KamTimeUtils.parseDate(data?.attributes?.nextHvacStartDate) ?: return null
        return DateFormat.getTimeFormat(context).format(date)
    }
}

data class HvacStatusAttributes(
        val hvacStatus: String? = null,
        val nextHvacStartDate: String? = null
)
