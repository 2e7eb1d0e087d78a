package unnamed

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.android.parcel.Parcelize

/**
 * A place the user searched for: its address text and position.
 */
@Parcelize
data class SearchResult(val text: String?, val latLng: LatLng) : Parcelable
