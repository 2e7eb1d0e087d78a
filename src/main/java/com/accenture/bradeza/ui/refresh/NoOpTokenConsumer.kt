package com.accenture.bradeza.ui.refresh

import com.pelderio.authentication.kamereon.models.KamereonToken
import unnamed.euo

/**
 * Token values are ignored here; each refreshable takes the token through its own subscription.
 */
internal object NoOpTokenConsumer : euo<KamereonToken> {
    override fun accept(t: KamereonToken) {}
}
