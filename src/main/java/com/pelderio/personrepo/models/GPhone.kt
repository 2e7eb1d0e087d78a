package com.pelderio.personrepo.models

import java.io.Serializable

/**
 * One phone number of the person; areaCode is the international prefix without "+".
 */
data class GPhone(
    var phoneType: String? = null,
    var phoneValue: String? = null,
    var areaCode: String? = null
) : Serializable
