package unnamed

/**
 * The totals of the trips over a period: distance, consumption and driving time.
 */
class TripSummary(
        @JvmField val mileage: Double,
        @JvmField val consumption: Double,
        @JvmField val durationMillis: Long
)
