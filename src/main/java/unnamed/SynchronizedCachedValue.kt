/*
 * Computes a value once, on first read, using double-checked locking. A volatile fast path returns
 * a non-null cached value; otherwise the lock is taken, the value is checked again and the
 * initializer runs. Because null means not cached, an initializer that returns null runs again on
 * each read, and setting null brings the initializer back into use.
 */
package unnamed

internal class SynchronizedCachedValue<T>(initializer: () -> T, lock: Any? = null) : CachedValue<T> {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = null
    private val lock = lock ?: this

    override var value: T
        get() {
            if (_value != null) {
                @Suppress("UNCHECKED_CAST")
                return _value as T
            }
            synchronized(lock) {
                val _v1 = _value
                if (_v1 != null) {
                    @Suppress("UNCHECKED_CAST")
                    return _v1 as T
                }
                val _v = initializer!!()
                _value = _v
                return _v
            }
        }
        set(newValue) {
            synchronized(lock) {
                _value = newValue
            }
        }

    override val isCached: Boolean
        get() = _value != null

    override fun toString(): String {
        return if (isCached) { value.toString() } else { "Cached value is not set yet." }
    }
}
