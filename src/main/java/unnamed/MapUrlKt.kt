/*
 * Converts locations to LatLng and formats coordinates for URLs.
 */
package unnamed

import android.location.Location

import com.google.android.gms.maps.model.LatLng

import java.util.Locale

internal fun Location.toGmsLatLng(): LatLng = LatLng(latitude, longitude)

/**
 * Eight decimals with an English locale, so (1.5, -2.25) becomes "1.50000000,-2.25000000".
 */
internal fun LatLng.toUrlValue(): String = String.format(
  Locale.ENGLISH,
  "%.8f,%.8f",
  latitude,
  longitude
)

/**
 * Points are joined with "|".
 */
internal fun List<LatLng>.toUrlValue(): String = this.joinToString(separator = "|", transform = LatLngUrlMapper)
