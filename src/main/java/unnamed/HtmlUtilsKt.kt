/*
 * Parses an HTML string into styled text; a null source is treated as an empty string.
 */
package unnamed

import android.os.Build
import android.text.Html
import android.text.Spanned

fun String?.fromHtml(): Spanned {
    // From API 24 legacy mode is passed explicitly; older releases use the deprecated one-argument
    // parser.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this ?: "", Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this ?: "")
    }
}

/** The same as [String.fromHtml], called on [source]. */
@JvmName("fromHtmlOf")
fun fromHtml(source: String?): Spanned = source.fromHtml()
