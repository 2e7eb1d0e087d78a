package renault.glue.kamareon.models.location

/**
 * The car's last known position as the car gateway reports it.
 */
data class CarLocation(
        val lastUpdateTime: String? = null,
        val gpsLongitude: Double? = null,
        val gpsLatitude: Double? = null
)
