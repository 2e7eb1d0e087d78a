package unnamed

import java.util.Calendar

/** The car gateway date [date] ("2019-08-29T09:42:37Z") as a Calendar; null when it does not parse. */
fun parseDate(date: String?): Calendar? =
    KamTimeUtils.parseDate(date)?.let { parsed -> Calendar.getInstance().apply { time = parsed } }
