/*
 * Defines a value that is initialized lazily and can be set, plus the getValue and setValue
 * operators that let it back a `by` delegated property; cached() builds the synchronized
 * implementation.
 */
package unnamed

import kotlin.reflect.KProperty

interface CachedValue<T> {
    var value: T
    val isCached: Boolean
}

fun <T> cached(initializer: () -> T): CachedValue<T> = SynchronizedCachedValue(initializer)

operator fun <T> CachedValue<T>.getValue(thisRef: Any?, property: KProperty<*>): T = this.value
operator fun <T> CachedValue<T>.setValue(thisRef: Any?, property: KProperty<*>, newValue: T) { this.value = newValue }
