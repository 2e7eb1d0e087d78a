package com.accenture.myrenault.features.navigation.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.maps.GoogleMap
import pub.devrel.easypermissions.EasyPermissions
import unnamed.WordingUtils

/**
 * Asks the fine location permission for a map screen and shows the user's position on the map once
 * it is granted (also when the user comes back from the settings with it granted).
 */
class MapPermissionChecker(private val activity: Activity, private val wording: Map<String, String>, private val map: GoogleMap?) : LifecycleObserver {

    fun hasLocationPermission(): Boolean = EasyPermissions.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)

    fun requestRightLocation() {
        if (hasLocationPermission()) {
            showMyLocation()
        } else {
            EasyPermissions.requestPermissions(activity, WordingUtils.getOrKey(wording, "navigation_location_permission"),
                    REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, activity)
    }

    fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == REQUEST_LOCATION) {
            showMyLocation()
        }
    }

    fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        myLocationShown = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // granted from the settings while the screen was away
        if (!myLocationShown && hasLocationPermission()) {
            showMyLocation()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // the permission may be taken back while the screen is away: check it again on resume
        myLocationShown = false
    }

    private var myLocationShown = false

    @SuppressLint("MissingPermission")
    private fun showMyLocation() {
        map?.isMyLocationEnabled = true
        myLocationShown = true
    }

    companion object {
        const val REQUEST_LOCATION = 1414
    }
}
