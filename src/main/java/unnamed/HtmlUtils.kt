package unnamed

import android.text.Spanned
import android.text.TextUtils

/**
 * Text helpers: HTML text to styled text, and the empty check.
 */
object HtmlUtils {

    /** [source] read as HTML (bold, links, line breaks...) into styled text. */
    @JvmStatic
    fun getSpannedFromString(source: String): Spanned = source.fromHtml()

    /** False for null and empty text. */
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !TextUtils.isEmpty(text)
}
