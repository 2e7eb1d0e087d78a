package unnamed

import androidx.lifecycle.Observer

/**
 * Hands each value a LiveData emits to [callback], as the charge planner observes its results.
 */
class FunctionChangeObserverAlt<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        callback(t)
    }
}
