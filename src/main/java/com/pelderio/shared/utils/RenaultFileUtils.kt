package com.pelderio.shared.utils

import com.squareup.moshi.Moshi
import unnamed.MoshiHolder

/**
 * Shared file and JSON helpers: [moshi] reads the servers' error bodies.
 */
object RenaultFileUtils {

    @JvmStatic
    val moshi: Moshi
        get() = MoshiHolder.moshi
}
