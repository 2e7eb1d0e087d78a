/*
 * RxJava action that logs, at debug level, the PlaceDetailsResponse type name and the name of the
 * thread that runs it.
 */
package unnamed

import com.bradeza.googleservices.models.placedetails.PlaceDetailsResponse
import io.reactivex.functions.Action
import timber.log.Timber

object PlaceDetailsLogger : Action {
    override fun run() {
        Timber.d("%s;Source: %s", PlaceDetailsResponse::class.java.simpleName, Thread.currentThread().name)
    }
}
