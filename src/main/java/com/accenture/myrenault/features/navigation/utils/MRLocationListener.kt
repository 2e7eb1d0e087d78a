/*
 * Publishes device positions in a LiveData while the owning lifecycle is resumed, and only when
 * MapPermissionChecker reports the fine location permission as granted. On resume it publishes the
 * last known fix and then registers for high-accuracy updates. On pause it removes the updates.
 * The connected flag keeps the two steps paired, and reset re-runs them once the permission has
 * been granted.
 */
package com.accenture.myrenault.features.navigation.utils

import android.annotation.SuppressLint
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.accenture.myrenault.features.navigation.permissions.MapPermissionChecker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng

/**
 * Publishes the device position in [position] while it is connected (between resume and pause),
 * when the location permission is granted.
 */
class MRLocationListener(private val fusedLocationClient: FusedLocationProviderClient,
                         private val permissionChecker: MapPermissionChecker) : LifecycleObserver {

    /**
     * Observers get the last known fix first, then one update about every ten seconds.
     */
    val position = MutableLiveData<LatLng>()

    /**
     * Guards against registering the callback twice and against removing it when it was never
     * added.
     */
    private var connected = false

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            // A result without a location is skipped.
            result?.lastLocation?.let { position.value = LatLng(it.latitude, it.longitude) }
        }
    }

    @SuppressLint("MissingPermission")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun connectListener() {
        // Already connected, or no permission: nothing happens, and reset is how to try again
        // later.
        if (connected || !permissionChecker.hasLocationPermission()) {
            return
        }
        connected = true
        // The last known fix is published at once, so observers do not wait for the first update;
        // a null location is skipped.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            location?.let { position.value = LatLng(it.latitude, it.longitude) }
        }
        // Callbacks run on the main looper, which position.value requires.
        fusedLocationClient.requestLocationUpdates(LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10_000L), callback, Looper.getMainLooper())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun disconnectListener() {
        // Updates are removed only when connected, so a pause without a resume leaves nothing to
        // remove.
        if (connected) {
            connected = false
            fusedLocationClient.removeLocationUpdates(callback)
        }
    }

    /** Connects again, after the permission was granted. */
    fun reset() {
        // Disconnecting first clears the flag, so the connect below runs again instead of
        // returning early.
        disconnectListener()
        connectListener()
    }
}
