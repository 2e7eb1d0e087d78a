package renault.glue.kamareon.models

/**
 * The car's cockpit readings as the car gateway sends them, kept per vin in the Cockpits table.
 * vin and lastUpdateTimeInMilli are set when the row is stored.
 */
data class Cockpit(
        val fuelLevel: Double? = null,
        val fuelAutonomy: Int? = null,
        val fuelLowWarning: Int? = null,
        val fuelEconomy: Double? = null,
        val fuelConsumption: Double? = null,
        val totalMileage: Int? = null,
        val mileage: Int? = null,
        val averageSpeed: Double? = null
) {
    var vin: String = ""

    var lastUpdateTimeInMilli: Long = 0

    /**
     * A stored reading older than the cache duration is fetched again.
     */
    fun shouldBeFetched(): Boolean =
            System.currentTimeMillis() - lastUpdateTimeInMilli > CACHE_DURATION_IN_MILLI

    companion object {
        const val CACHE_DURATION_IN_MILLI = 5 * 60 * 1000L
    }
}
