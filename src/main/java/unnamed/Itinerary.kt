package unnamed

import com.bradeza.googleservices.models.directions.RoutesItem
import com.bradeza.googleservices.models.placedetails.PlaceDetailsResponse

/**
 * A trip to show: the route found (none when the directions service found none) and the places
 * of its waypoints, origin first and destination last.
 */
data class Itinerary(
        val route: RoutesItem?,
        val wayPoints: List<PlaceDetailsResponse?>?
)
