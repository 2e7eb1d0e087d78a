/*
 * Bridges Play services tasks to RxJava and converts place-details locations to Maps LatLng.
 * toSingle attaches the success and failure listeners on each subscription, so the task's outcome
 * becomes the single's value or error.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.bradeza.googleservices.models.placedetails.Location
import com.google.android.gms.tasks.Task
import io.reactivex.Single

internal fun <T> Task<T>.toSingle(): Single<T> = Single.create<T> { emitter ->
    addOnSuccessListener(SuccessListener(emitter))
    addOnFailureListener(FailureListener(emitter))
}

/**
 * Converts a Location to GoogleMaps format
 */
fun Location.toLatLng(): LatLng = LatLng(lat, lng)
