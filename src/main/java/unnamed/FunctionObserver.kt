/*
 * Adapts a Kotlin function into a LiveData Observer, forwarding each value.
 */
package unnamed

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        callback(t)
    }
}
