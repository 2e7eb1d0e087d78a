package unnamed

import android.text.Spanned

/**
 * Binding helper that turns HTML text into styled text.
 */
object SpannedUtils {

    /** [source] read as HTML into styled text; null for null. */
    @JvmStatic
    fun getSpannedFromString(source: String?): Spanned? = source?.let { HtmlUtils.getSpannedFromString(it) }
}
