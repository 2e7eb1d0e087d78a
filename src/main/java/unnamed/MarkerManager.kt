package unnamed

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The markers of a map, each known by the object it stands for (its tag): a tapped marker is
 * reported with its tag, and a marker is removed by its tag.
 */
class MarkerManager(private val map: GoogleMap) : GoogleMap.OnMarkerClickListener {

    interface MarkerClickListener {
        fun onMarkerClicked(tag: Any)
    }

    private val markers = mutableListOf<Marker>()
    private var listener: MarkerClickListener? = null

    init {
        map.setOnMarkerClickListener(this)
    }

    fun setOnMarkerClickListener(listener: MarkerClickListener) {
        this.listener = listener
    }

    fun addMarker(position: LatLng, tag: Any?, icon: BitmapDescriptor?): Marker? {
        val marker = map.addMarker(MarkerOptions().position(position).icon(icon)) ?: return null
        marker.tag = tag
        markers.add(marker)
        return marker
    }

    /** The tag is compared by identity, as it may change after its marker was added. */
    fun removeMarker(tag: Any) {
        markers.filter { it.tag === tag }.forEach {
            it.remove()
            markers.remove(it)
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        marker.tag?.let { listener?.onMarkerClicked(it) }
        return true
    }
}
