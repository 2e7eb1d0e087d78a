package unnamed

import com.google.android.gms.maps.model.LatLngBounds

/**
 * Sizes of the visible map area.
 */
object MapBoundsUtils {

    /**
     * Metres from the centre of [bounds] to its east edge, at most [maxRadius].
     */
    @JvmStatic
    fun getRadius(bounds: LatLngBounds, maxRadius: Float): Float = MapHelper.getRadius(bounds, maxRadius)
}
