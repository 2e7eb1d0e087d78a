package unnamed

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The markers of the POI screens: a pin of the item's drawable at its position, titled with
 * [toName]; the selected one is drawn above the others.
 */
class PoiMarkerDrawer<V>(private val context: Context, private val map: GoogleMap?, private val toName: (V) -> String?) : MarkerDrawer<V> {

    override fun addMarkers(items: List<DealerAddressUtils<V>>?, icon: Int) {
        val googleMap = map ?: return
        items?.forEach { item ->
            item.latLng?.let { position ->
                item.marker = googleMap.addMarker(MarkerOptions()
                        .position(position)
                        .title(toName(item.result))
                        .icon(MapHelper.bitmapDescriptorFromVector(context, icon)))
            }
        }
    }

    override fun activateMarker(previous: DealerAddressUtils<V>?, selected: DealerAddressUtils<V>, iconOn: Int, iconOff: Int) {
        if (previous != null && previous !== selected) {
            previous.marker?.setIcon(MapHelper.bitmapDescriptorFromVector(context, iconOff))
            previous.marker?.zIndex = 0f
        }
        selected.marker?.setIcon(MapHelper.bitmapDescriptorFromVector(context, iconOn))
        selected.marker?.zIndex = 1f
    }
}
