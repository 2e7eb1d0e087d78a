package com.pelderio.shared.utils

import unnamed.BuildVariantStore

/**
 * The build's language variant as the reference services take it in their locale parameter.
 */
class LocaleUtils(private val buildUtils: BuildVariantStore) {

    /** The language and country of the build, e.g. "hr-HR". */
    fun getLocaleAsWrdParam(): String = buildUtils.retrieveBuildVariant().toNoSpaceString()
}
