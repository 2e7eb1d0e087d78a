package unnamed

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions

/** The options of a polygon drawn on a map, such as the reachable area. */
class PolygonBuilder {
    private var options = PolygonOptions()

    fun create(): PolygonBuilder = apply { options = PolygonOptions().strokeWidth(2f) }

    fun fillColor(color: Int): PolygonBuilder = apply { options.fillColor(color) }

    fun strokeColor(color: Int): PolygonBuilder = apply { options.strokeColor(color) }

    fun addPoints(points: List<LatLng>): PolygonBuilder = apply { options.addAll(points) }

    fun build(): PolygonOptions = options
}
