/*
 * Formats one LatLng as URL text, used as a joinToString transform.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng

internal object LatLngUrlMapper : (LatLng) -> String {
  override fun invoke(current: LatLng): String {
    return current.toUrlValue()
  }
}
