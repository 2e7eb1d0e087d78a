package com.pelderio.network.lp.facades

import com.pelderio.network.lp.LPResponse
import com.pelderio.network.lp.PollStatus
import io.reactivex.functions.Predicate

/**
 * we only return result if the status is complete or rejected
 */
object CompletedOrRejectedFilter : Predicate<LPResponse<*>> {
    /**
     * Any other status, including null, is dropped, so polling continues without emitting
     * anything.
     */
    override fun test(it: LPResponse<*>) = it.status == PollStatus.COMPLETED || it.status == PollStatus.REJECTED
}
