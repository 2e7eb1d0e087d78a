package unnamed

import com.google.android.gms.maps.model.LatLng
import com.bradeza.googleservices.models.findplace.Location

/**
 * Converts a Location to GoogleMaps format
 */
internal fun Location.toGmsLatLng(): LatLng = LatLng(lat, lng)
