package com.pelderio.personrepo.sharedmodels

/**
 * The civilities (titles) the reference service offers for the country, in the language asked.
 */
data class TitleResponse(val values: List<Title> = emptyList()) {
    data class Title(val valueCode: String, val displayValue: String)
}
