package com.pelderio.shared.utils

import unnamed.BuildVariantStore

/**
 * The chosen language variant as the reference-value services take their locale parameter, in
 * the form the wording files are named: "hr_HR".
 */
class LocaleUtils(private val buildUtils: BuildVariantStore) {

    fun getLocaleAsWrdParam(): String = "${buildUtils.buildLanguage}_${buildUtils.buildCountry}"
}
