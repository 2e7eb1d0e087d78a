package com.pelderio.network.lp.facades

import com.pelderio.network.lp.LPResponse
import com.pelderio.network.lp.PollStatus
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

class PollingService() {
    
    class TimeoutException : RuntimeException("Poll has timed out")

    companion object {
        internal val timeUnit = TimeUnit.SECONDS
    }

    /**
     * Emits only COMPLETED or REJECTED responses, and errors with TimeoutException once 'period'
     * seconds pass, even mid-poll. Both delay and period are seconds.
     */
    fun <T> start(delay: Long = 0, period: Long = 60, source: Observable<T>, lambda: (response: T) -> PollStatus): Observable<LPResponse<T>> =
        source
            // poll: resubscribe 'delay' after each completion
            .repeatWhen(RepeatDelayHandler(delay))
            // timeout after 'period'
            .takeUntil(Observable.interval(period, timeUnit).doOnNext(TimeoutThrower))
            // convert data into LPResponse
            .map(ResponseMapper(lambda))
            // subscriber will receive response only if its completed or rejected
            .filter(CompletedOrRejectedFilter)

}
