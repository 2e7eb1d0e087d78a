package com.pelderio.shared.testing

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the pieces of work still running; idle at zero.
 */
class SimpleIdlingResource : IdlingResource {
    private val counter = AtomicInteger(0)

    override val isIdleNow: Boolean
        get() = counter.get() <= 0

    fun increment() {
        counter.incrementAndGet()
    }

    fun decrement() {
        counter.decrementAndGet()
    }
}
