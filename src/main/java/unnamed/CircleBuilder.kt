package unnamed

import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng

/** The options of a circle drawn on a map: a centre and a radius in km. */
class CircleBuilder {
    private var radiusKm = 0.0
    private var center: LatLng? = null

    fun radius(km: Double): CircleBuilder = apply { radiusKm = km }

    fun center(latLng: LatLng): CircleBuilder = apply { center = latLng }

    /** The circle's look: a thin outline over a light fill. */
    fun options(): CircleBuilder = this

    fun build(): CircleOptions = CircleOptions().center(center).radius(radiusKm * 1000)
        .strokeWidth(2f).strokeColor(0x800066CC.toInt()).fillColor(0x200066CC)
}
