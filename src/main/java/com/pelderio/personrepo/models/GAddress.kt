package com.pelderio.personrepo.models

import java.io.Serializable

/**
 * One postal address of the person.
 */
data class GAddress(
    var addressType: String? = null,
    var addressLine1: String? = null,
    var city: String? = null,
    var postalCode: String? = null,
    var country: String? = null
) : Serializable
