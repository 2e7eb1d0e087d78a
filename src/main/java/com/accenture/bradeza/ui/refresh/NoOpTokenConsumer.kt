/*
 * Token consumer that discards each KamereonToken it receives; RefreshManager uses it where only
 * the error path of the token stream matters.
 */
package com.accenture.bradeza.ui.refresh

import com.pelderio.authentication.kamereon.models.KamereonToken
import io.reactivex.functions.Consumer

internal object NoOpTokenConsumer : Consumer<KamereonToken> {
    override fun accept(t: KamereonToken) {}
}
