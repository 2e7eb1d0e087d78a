/*
 * Context extensions that answer yes/no questions about device and app state: connectivity,
 * airplane mode, location providers and whether the package was updated, plus reading its version
 * code. Each one reads a system service, the settings content resolver or the package manager.
 * Each falls back to a fixed value when that source is null or the lookup of the app's own package
 * fails. isConnectivityActive goes through connectivityService at the end, which yields null for a
 * null receiver.
 */
@file:JvmName("ContextUtilsKt")

package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings

import androidx.annotation.RequiresApi

/**
 * Class-based getSystemService exists only from API 23, hence the annotation; it returns null if
 * no such service is registered.
 */
@RequiresApi(Build.VERSION_CODES.M)
@Suppress("NOTHING_TO_INLINE")
private inline fun <reified T> Context.systemService(): T? = getSystemService(T::class.java)

@Suppress("NOTHING_TO_INLINE")
private inline fun <reified T> Context.systemService(name: String): T = getSystemService(name) as T

fun Context.isConnectivityActive(): Boolean {
    val cm = connectivityService()
    // A null manager or no active network both count as not connected.
    return cm?.activeNetworkInfo?.isConnected ?: false
}

@SuppressLint("ObsoleteSdkInt")
fun Context.isAirplaneModeOn(): Boolean {
    return contentResolver?.let {
        // Below API 17 the flag is read from System settings, otherwise from Global; a missing
        // setting defaults to 0, which counts as off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            Settings.System.getInt(it, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
        else
            Settings.Global.getInt(it, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
    } ?: false
}

fun Context.isLocationEnabled(): Boolean {
  val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

  return locationManager?.let {
    // Location counts as enabled if either the network or the GPS provider is on.
    it.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || it.isProviderEnabled(LocationManager.GPS_PROVIDER)
  }?: run {
    false
  }
}

fun Context.isAppUpdate(): Boolean {
    return try {
        val info = packageManager.getPackageInfo(packageName, 0)

        // Equal timestamps mean the package has not been updated since it was first installed.
        info.firstInstallTime != info.lastUpdateTime
    } catch (e: PackageManager.NameNotFoundException) {
        // If the app's own package cannot be found, it is reported as updated.
        true
    }
}

fun Context.getAppVersionCode(): Long = try {
    val info = packageManager.getPackageInfo(packageName, 0)
    // From API 28 the full long code is read; before that the int code is widened.
    val versionCode = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
    // A code of 0 or less is reported as 1, so 0 is returned only when the lookup fails: a
    // versionCode of 0 gives 1, and NameNotFoundException gives 0.
    if (versionCode > 0) versionCode else 1L
} catch (e: PackageManager.NameNotFoundException) {
    0L
}

fun Context?.connectivityService() = this?.let { getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
