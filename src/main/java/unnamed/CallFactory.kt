/*
 * Contract for building an asynchronous request for an item, optionally starting from an origin.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single

interface CallFactory<T, in V> {
    fun makeCall(item: V, origin: LatLng?): Single<T>
}
