/*
 * Camera and marker helpers for a Google map, plus a builder for a geo intent. The zoom overloads
 * funnel down: an array becomes a list, the list becomes a LatLngBounds, and the bounds version
 * animates the camera. That animation either centers on points that lie close together or frames
 * them all. CameraFinishCallback then resets the bearing to north once the animation ends.
 * bitmapDescriptorFromVector turns a drawable into a marker icon, getRadius derives a capped
 * radius from bounds, and buildDestinationIntent opens a position in another app.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import java.util.Locale

object MapHelper {

    fun zoom(googleMap: GoogleMap, locations: Array<LatLng>, zoomLevel: Int = 10) {
        zoom(googleMap , locations.toList(), zoomLevel)
    }

    /**
     * Every point is included in the builder; an empty list leaves nothing to build, and
     * LatLngBounds.Builder.build() rejects that.
     */
    fun zoom(googleMap: GoogleMap, locations: List<LatLng>, zoomLevel: Int = 10) {
        val bounds = with(LatLngBounds.Builder()) {
            locations.forEach { this.include(it) }
            this.build()
        }
        zoom(googleMap, bounds, zoomLevel)
    }

    /**
     * zoomLevel is handed to newLatLngBounds as the padding in pixels around the bounds, not as a
     * zoom level.
     */
    fun zoom(googleMap: GoogleMap, bounds: LatLngBounds, zoomLevel: Int = 10) {
        val callback = CameraFinishCallback(googleMap)
        when {
            // the bounds are too small to be framed (points very close to each other): center on them instead
            areBoundsTooSmall(bounds, 500) -> googleMap.animateCamera(CameraUpdateFactory.newLatLng(bounds.center), callback)
            else -> googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, zoomLevel), callback)
        }
    }

    fun bitmapDescriptorFromVector(context: Context, @DrawableRes drawableId: Int): BitmapDescriptor? {
        // Returns null when the drawable cannot be loaded; otherwise it draws the drawable at its
        // intrinsic size onto an ARGB_8888 bitmap.
        return ContextCompat.getDrawable(context, drawableId)?.let { vectorDrawable ->
            vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            vectorDrawable.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    /**
     * Measures the southwest-to-northeast diagonal. For example, points 300 m apart give 300,
     * which is below 500, so zoom centers on them instead of framing them.
     */
    private fun areBoundsTooSmall(bounds: LatLngBounds, minDistanceInMeter: Int): Boolean {
        val result = FloatArray(1)
        Location.distanceBetween(bounds.southwest.latitude, bounds.southwest.longitude, bounds.northeast.latitude, bounds.northeast.longitude, result)
        return result[0] < minDistanceInMeter
    }

    /**
     * Measures from the center eastward along the center's latitude to the northeast longitude,
     * which is half the width; 12000 m with maxRadius 10000 returns 10000.
     */
    fun getRadius(bounds: LatLngBounds, maxRadius: Float): Float {
        val result = FloatArray(2)

        Location.distanceBetween(bounds.center.latitude, bounds.center.longitude, bounds.center.latitude, bounds.northeast.longitude, result)
        return Math.min(result[0], maxRadius)
    }

    private fun <T> Resource<T>?.handleResource(onSuccess: (T) -> Unit, onError: (String) -> Unit = NoOpErrorConsumer) {
        when (this?.status) {
            Status.SUCCESS -> onSuccess(this.data)
            Status.ERROR -> onError(this.message)
            else -> onError("Unknown status checkResource")
        }
    }

    private fun <T> Resource<T>?.handleFinalResource(onSuccess: (T) -> Unit, onError: (String) -> Unit = NoOpFinalErrorConsumer,
                                                     onStart: () -> Unit) {
        onStart()
        when (this?.status) {
            Status.SUCCESS -> onSuccess(this.data)
            Status.ERROR -> onError(this.message)
            else -> onError("Unknown status handleFinalResource")
        }
    }

    fun buildDestinationIntent(destination: LatLng?, packageManager: PackageManager): Intent? {
        return destination?.let { loc ->
            Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f", loc.latitude, loc.longitude, loc.latitude, loc.longitude)).let {
                // Returns null when destination is null and also when no installed activity can
                // handle the geo URI.
                Intent(Intent.ACTION_VIEW, it).takeIf { intent ->
                    intent.resolveActivity(packageManager) != null
                }
            }
        }
    }

    // adjusts the camera once the animation has finished
    private class CameraFinishCallback(private val googleMap: GoogleMap) : GoogleMap.CancelableCallback {
        override fun onFinish() {
            // Keeps the target, zoom and tilt of the current position and only sets the bearing to
            // 0, with no animation.
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder(googleMap.cameraPosition)
                    .bearing(0f).build()))
        }

        override fun onCancel() {
            /*NO_OP*/
        }
    }

    private object NoOpErrorConsumer : ((String) -> Unit) {
        override fun invoke(message: String) {
            /*NO_OP*/
        }
    }

    private object NoOpFinalErrorConsumer : ((String) -> Unit) {
        override fun invoke(message: String) {
            /*NO_OP*/
        }
    }

}
