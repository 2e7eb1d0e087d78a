package com.pelderio.shared.utils

import android.content.Context
import com.squareup.moshi.Moshi
import unnamed.MoshiHolder

/**
 * Shared file and JSON helpers: [moshi] reads the servers' error bodies; [getAssetFile] gives the
 * address of a legal text shipped in the app's assets.
 */
object RenaultFileUtils {

    @JvmStatic
    val moshi: Moshi
        get() = MoshiHolder.moshi

    /** The legal texts the sign-up screen opens. */
    enum class CGU(val fileName: String) {
        TERM("terms.html"),
        PRIVACY("privacy.html")
    }

    /** The offline address of [cgu]'s file among the assets of the app running in [context]. */
    @JvmStatic
    fun getAssetFile(@Suppress("UNUSED_PARAMETER") context: Context, cgu: CGU): String =
        "file:///android_asset/" + cgu.fileName
}
