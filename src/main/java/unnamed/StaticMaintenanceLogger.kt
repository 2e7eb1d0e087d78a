package unnamed

import com.pelderio.carrepo.models.StaticMaintenance
import io.reactivex.functions.Consumer
import retrofit2.Response

/**
 * Invoked by doOnNext for every response the service emits.
 */
internal object StaticMaintenanceLogger : Consumer<Response<StaticMaintenance>> {
    override fun accept(response: Response<StaticMaintenance>) {
        // The thread name and body are collected but not used any further.
        arrayOf<Any?>(Thread.currentThread().name, response.body())
    }
}
