/*
 * Describes one trip's coordinates, distance, fuel and string timestamps. It derives a duration
 * and a formatted start time from those timestamps through KamTimeUtils.
 */
package unnamed

import java.util.concurrent.TimeUnit

data class TripsItem(
    val startLatitude: Double = 0.0,
    val distance: Double = 0.0,
    val driver: String = "",
    val endDate: String = "",
    val endLongitude: Double = 0.0,
    val tripId: String = "",
    val consumedFuel: Double = 0.0,
    val startLongitude: Double = 0.0,
    val endLatitude: Double = 0.0,
    val startDate: String = ""
) {
    /**
     * Converts both timestamps to epoch milliseconds and turns the difference into whole minutes,
     * truncating, so 150000 ms gives 2; an end before the start gives a negative value.
     */
    val duration: Long
        get() {
            val start = KamTimeUtils.toMillis(startDate)
            val end = KamTimeUtils.toMillis(endDate)
            return TimeUnit.MILLISECONDS.toMinutes(end - start)
        }

    /**
     * Parses the start timestamp and reformats it with the HH:mm pattern.
     */
    val formattedStart: String
        get() = KamTimeUtils.formatDate(KamTimeUtils.parseDate(startDate), "HH:mm")
}
