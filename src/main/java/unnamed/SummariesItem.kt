/*
 * Trip totals (duration, count, distance, fuel) labelled by month and day strings.
 */
package unnamed

data class SummariesItem(
    val duration: Int = 0,
    val tripsNumber: Int = 0,
    val distance: Int = 0,
    val consumedFuel: Double = 0.0,
    val month: String = "",
    val day: String = ""
)
