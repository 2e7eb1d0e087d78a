/*
 * Passes a Play services task failure on to an RxJava single emitter as its error signal.
 */
package unnamed

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.SingleEmitter

internal class FailureListener(private val emitter: SingleEmitter<*>) : OnFailureListener {
    override fun onFailure(exception: Exception) = emitter.onError(exception)
}
