package unnamed

import com.google.android.gms.maps.model.LatLng

/**
 * The position of an item on the map, once known.
 */
class LocationHolder {

    var position: LatLng? = null
        private set

    fun setLatLng(latLng: LatLng) {
        position = latLng
    }
}
