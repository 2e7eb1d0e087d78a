/*
 * RxJava action that logs, at debug level, the DirectionsResponse type name and the name of the
 * thread that runs it.
 */
package unnamed

import com.bradeza.googleservices.models.directions.DirectionsResponse
import io.reactivex.functions.Action
import timber.log.Timber

object DirectionsLogger : Action {
    override fun run() {
        Timber.d("%s;Source: %s", DirectionsResponse::class.java.simpleName, Thread.currentThread().name)
    }
}
