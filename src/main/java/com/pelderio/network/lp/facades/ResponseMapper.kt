package com.pelderio.network.lp.facades

import com.pelderio.network.lp.LPResponse
import com.pelderio.network.lp.PollStatus
import io.reactivex.functions.Function

/**
 * Wraps each item with the status mapper returns for it, so x mapped to COMPLETED gives
 * LPResponse(COMPLETED, x).
 */
class ResponseMapper<T>(val mapper: (response: T) -> PollStatus) : Function<T, LPResponse<T>> {
    override fun apply(it: T) = LPResponse(mapper(it), it)
}
