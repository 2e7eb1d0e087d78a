package com.pelderio.network.lp.facades

import unnamed.Consumer

object TimeoutThrower : Consumer<Long> {
    /**
     * Throws on the first tick, turning the interval into an error signal.
     */
    override fun accept(it: Long?) {
        throw PollingService.TimeoutException()
    }
}
