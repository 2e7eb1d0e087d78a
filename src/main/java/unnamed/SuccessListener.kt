/*
 * Forwards a Play services task's successful result to an RxJava single emitter, and signals a
 * null result as an IllegalArgumentException error.
 */
package unnamed

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.SingleEmitter

internal class SuccessListener<T>(private val emitter: SingleEmitter<T>) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        if (result == null)
            emitter.onError(IllegalArgumentException("Invalid null while creating single"))
        emitter.onSuccess(result)
    }
}
