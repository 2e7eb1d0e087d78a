/*
 * Copies the update time and GPS coordinates of a CarLocation into a flat value keyed by a
 * separately supplied vin, with null where a reading is absent.
 */
package unnamed

import renault.glue.kamareon.models.location.CarLocation

data class CarLocationEntity(
        val vin: String = "",
        val lastUpdateTime: String? = null,
        val gpsLongitude: Double? = null,
        val gpsLatitude: Double? = null) {
    companion object {
        /**
         * Compiled as a static method so Java callers can write CarLocationEntity.from(...)
         * without going through Companion.
         */
        @JvmStatic
        fun from(vin: String, carLocation: CarLocation) = CarLocationEntity(
                vin,
                carLocation.lastUpdateTime,
                carLocation.gpsLongitude,
                carLocation.gpsLatitude)
    }
}
