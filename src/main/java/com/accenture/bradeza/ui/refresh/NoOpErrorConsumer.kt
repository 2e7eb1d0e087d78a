package com.accenture.bradeza.ui.refresh

import unnamed.euo

/**
 * Errors are ignored here because RefreshManager's token-error handler reports them.
 */
internal object NoOpErrorConsumer : euo<Throwable> {
    override fun accept(throwable: Throwable) {}
}
