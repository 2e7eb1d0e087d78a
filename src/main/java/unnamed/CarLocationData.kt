package unnamed

import com.google.android.gms.maps.model.LatLng

/**
 * The car's location as the map screens show it: the position and its time, then the address and
 * the distance from the user once they are looked up.
 */
data class CarLocationData(
        val vin: String,
        val carLatLng: LatLng?,
        val lastUpdateTime: String?,
        var address: String? = null,
        var distance: String? = null
) {
    companion object {
        /**
         * No position unless the stored location has both coordinates.
         */
        @JvmStatic
        fun from(vin: String, location: CarLocationEntity?): CarLocationData {
            val latitude = location?.gpsLatitude
            val longitude = location?.gpsLongitude
            val latLng = if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
            return CarLocationData(vin, latLng, location?.lastUpdateTime)
        }
    }
}
