/*
 * Pairs a polled item with its PollStatus; both default to null.
 */
package com.pelderio.network.lp

data class LPResponse<T> (var status: PollStatus? = null, var data: T? = null)
