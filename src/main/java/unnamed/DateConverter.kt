package unnamed

import androidx.room.TypeConverter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Stores dates in the database as UTC ISO-8601 text (to the millisecond), and moves server times
 * of day into the device's time zone.
 */
object DateConverter {

    private const val STORED_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /** Times of day from the server are GMT. */
    val sourceZone: TimeZone
        get() = TimeZone.getTimeZone("GMT")

    /** The device's time zone. */
    val targetZone: TimeZone
        get() = TimeZone.getDefault()

    @TypeConverter
    @JvmStatic
    fun fromDateTime(date: Date?): String? = date?.let { storedFormat().format(it) }

    /** Null for a null or unreadable column. */
    @TypeConverter
    @JvmStatic
    fun toDateTime(value: String?): Date? {
        if (value == null) return null
        return try {
            storedFormat().parse(value)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * [time] in [format] (e.g. "2330" in "HHmm") read in [from] and written in [to]; null when
     * [time] is null or does not match [format].
     */
    fun convertTime(time: String?, format: String, from: TimeZone?, to: TimeZone?): String? =
        time?.convertTime(format, from, to)

    private fun storedFormat() = SimpleDateFormat(STORED_FORMAT, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
