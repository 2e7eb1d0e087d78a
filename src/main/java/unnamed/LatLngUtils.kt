package unnamed

import com.google.android.gms.maps.model.LatLng

/**
 * A position's coordinates as the commerce API's query fields take them.
 */
object LatLngUtils {

    @JvmStatic
    fun toLatValue(latLng: LatLng): String = latLng.latitude.toString()

    @JvmStatic
    fun toLongValue(latLng: LatLng): String = latLng.longitude.toString()
}
