/*
 * Formats a result's coordinates as "lat,lng", and the template prints null for any missing part.
 */
package unnamed

import com.bradeza.googleservices.models.findplace.Result

object LatLngLabelFormatter :
    Function1<Result, String> {

    override fun invoke(result: Result) = "${result.geometry?.location?.lat},${result.geometry?.location?.lng}"

}
