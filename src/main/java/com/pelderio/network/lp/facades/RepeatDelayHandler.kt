/*
 * Holds each completion signal back delay seconds, so repeatWhen resubscribes the polled source
 * that long after it completes.
 */
package com.pelderio.network.lp.facades

import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RepeatDelayHandler(val delay: Long) : Function<Observable<Any>, Observable<Any>> {
    override fun apply(it: Observable<Any>) = it.debounce(delay, PollingService.timeUnit, Schedulers.computation())
}
