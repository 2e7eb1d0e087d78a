@file:JvmName("LazyOfKt")
@file:JvmMultifileClass
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.reflect.KProperty
import kotlin.Lazy

/**
 * Returns a [Lazy] instance that wraps the specified [value].
 *
 * The [value] is already initialized.
 */
public fun <T> lazyOf(value: T): Lazy<T> = kotlin.lazyOf(value)

/**
 * An extension to delegate a read-only property of type [T] to an instance of [Lazy].
 */
public operator fun <T> Lazy<T>.getValue(thisRef: Any?, property: KProperty<*>): T = value
