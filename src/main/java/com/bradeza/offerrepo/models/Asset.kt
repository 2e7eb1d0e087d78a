package com.bradeza.offerrepo.models

import java.io.Serializable

/**
 * A picture or document attached to an offer.
 */
data class Asset(
    val assetRole: String? = null,
    val url: String? = null
) : Serializable
