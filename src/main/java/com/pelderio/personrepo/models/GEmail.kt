package com.pelderio.personrepo.models

import java.io.Serializable

/**
 * One e-mail address of the person.
 */
data class GEmail(
    var emailType: String? = null,
    var emailValue: String? = null
) : Serializable
