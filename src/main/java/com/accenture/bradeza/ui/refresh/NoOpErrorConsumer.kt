/*
 * Error consumer that ignores every Throwable it receives, so the subscription using it has no
 * error handling of its own.
 */
package com.accenture.bradeza.ui.refresh

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}
