/*
 * Turns a response whose static maintenance body StaticMaintenanceUtils judges empty into an HTTP
 * 404 error response, so code downstream treats empty data as not found. Responses with no body,
 * such as error responses, are returned as they are.
 */
package unnamed

import com.pelderio.carrepo.models.StaticMaintenance
import io.reactivex.functions.Function
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.Response

internal object StaticMaintenanceEmptyMapper : Function<Response<StaticMaintenance>, Response<StaticMaintenance>> {
    override fun apply(it: Response<StaticMaintenance>): Response<StaticMaintenance> {
        return it.body()?.let { maintenance ->
            if (StaticMaintenanceUtils.isEmpty(maintenance)) {
                Response.error<StaticMaintenance>(404, ResponseBody.create(MediaType.parse("text/html"), "Empty state: Static Maintenance data not found."))
            } else {
                it
            }
        } ?: it
    }

}
