package unnamed

import io.reactivex.functions.Function3

/**
 * Adapts a function of three arguments to a [TriFunction].
 * @param function the wrapped function of three arguments
 */
internal class TriFunctionAdapter<T, G, E, R>(private val function: (T, G, E) -> R) : Function3<T, G, E, R> {
    /**
     * Passes the three arguments on in the same order and returns the result unchanged.
     */
    override fun apply(t: T, g: G, e: E): R {
        return function(t, g, e)
    }
}
