package com.pelderio.network.lp.facades

import io.reactivex.functions.Consumer

/**
 * Throws TimeoutException on its first call, ignoring the tick value.
 */
object TimeoutThrower : Consumer<Long> {
    override fun accept(it: Long?) {
        throw PollingService.TimeoutException()
    }
}
