/*
 * Forwards every LiveData value, untyped, to the given callback.
 */
package unnamed

import androidx.lifecycle.Observer

class LockStatusObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        callback(t)
    }
}
