/*
 * Turns a dealer's stored coordinates into a Maps LatLng, returning null as soon as either
 * coordinate is missing.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.pelderio.carrepo.models.dealers.DataItem

object GeolocalizationConverter {

    /**
     * Null unless both coordinates are known.
     */
    @JvmStatic
    fun toGmsLatLng(geolocalization: DataItem.Geolocalization): LatLng? {
        val lat = geolocalization.lat ?: return null
        val lon = geolocalization.lon ?: return null
        return LatLng(lat, lon)
    }
}
