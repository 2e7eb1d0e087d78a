@file:JvmName("LazyOfKt")
@file:JvmMultifileClass
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.LazyThreadSafetyMode
import kotlin.Lazy

/**
 * Creates a new instance of the [Lazy] that uses the specified initialization function [initializer]
 * with the thread-safety mode [LazyThreadSafetyMode.SYNCHRONIZED].
 */
public fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

/**
 * Creates a new instance of the [Lazy] that uses the specified initialization function [initializer]
 * with the given thread-safety [mode].
 */
public fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    when (mode) {
        // SYNCHRONIZED runs the initializer at most once, under a lock. PUBLICATION may run it
        // concurrently, and the first returned value wins.
        LazyThreadSafetyMode.SYNCHRONIZED -> kotlin.lazy(initializer)
        LazyThreadSafetyMode.PUBLICATION -> kotlin.lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        // NONE does no synchronization, so it is meant for use from a single thread.
        LazyThreadSafetyMode.NONE -> kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)
    }

/**
 * Creates a new instance of the [Lazy] that uses the specified initialization function [initializer]
 * and synchronizes on the specified [lock] object.
 */
public fun <T> lazy(lock: Any?, initializer: () -> T): Lazy<T> = kotlin.lazy(lock, initializer)
