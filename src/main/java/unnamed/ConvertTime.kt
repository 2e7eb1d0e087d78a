package unnamed

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Reads this time in [format] as a time of [from] and writes it in [format] as a time of [to]; a
 * null zone is the device's own. Null when the text does not match the format.
 */
fun String.convertTime(format: String, from: TimeZone?, to: TimeZone?): String? {
    val parser = SimpleDateFormat(format, Locale.US)
    parser.timeZone = from ?: TimeZone.getDefault()
    val date = try {
        parser.parse(this)
    } catch (e: java.text.ParseException) {
        return null
    }
    val writer = SimpleDateFormat(format, Locale.US)
    writer.timeZone = to ?: TimeZone.getDefault()
    return writer.format(date)
}
