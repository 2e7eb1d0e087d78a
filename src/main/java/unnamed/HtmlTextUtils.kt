package unnamed

import android.text.Spanned
import android.text.TextUtils

/**
 * Text helpers: HTML text to styled text, and the null-safe text comparison.
 */
object HtmlTextUtils {

    /** [source] read as HTML into styled text; null for null. */
    @JvmStatic
    fun getSpannedFromString(source: String?): Spanned? = source?.let { HtmlUtils.getSpannedFromString(it) }

    /** True when both are null or hold the same characters. */
    @JvmStatic
    fun equals(a: CharSequence?, b: CharSequence?): Boolean = TextUtils.equals(a, b)
}
