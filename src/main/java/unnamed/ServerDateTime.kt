package unnamed

import java.text.DateFormat
import java.util.Locale

/**
 * A car gateway time ("2019-08-29T09:42:37Z") as its date and its time of day on the device, e.g.
 * ("29.08.2019.", "11:42"); null when it does not parse.
 */
fun String.parseDate(): Pair<String?, String?>? {
    val date = KamTimeUtils.parseDate(this) ?: return null
    return Pair(DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date),
        KamTimeUtils.formatDate(date, "HH:mm"))
}
