package com.pelderio.shared.testing

/**
 * Tells a test whether the screen still waits for work it started (a load of its items).
 */
interface IdlingResource {
    val isIdleNow: Boolean
}
