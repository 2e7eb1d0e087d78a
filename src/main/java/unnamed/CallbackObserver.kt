/*
 * Wraps a lambda as a LiveData Observer and passes every changed value to it, null included.
 */
package unnamed

import androidx.lifecycle.Observer

class CallbackObserver(private val callback: (Any?) -> Unit) : Observer<Any> {

    override fun onChanged(Any: Any?) {
        callback(Any)
    }

}
