package unnamed

import android.net.Uri

/**
 * Makes the addresses that the config gives safe to open: spaces and other characters that a URL
 * can't hold are percent-encoded, path by path and parameter by parameter.
 */
object UrlEncoder {

    @JvmStatic
    fun parse(url: String): Uri = Uri.parse(url.trim())

    @JvmStatic
    fun encode(url: String): Uri = encode(parse(url))

    @JvmStatic
    fun encode(uri: Uri): Uri {
        val builder = uri.buildUpon().encodedPath(null).clearQuery()
        uri.pathSegments.forEach { builder.appendPath(it) }
        uri.queryParameterNames.forEach { name ->
            uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        return builder.build()
    }

    /**
     * An address without scheme gets https.
     */
    @JvmStatic
    fun normalize(url: String): String {
        val trimmed = url.trim()
        return if (Uri.parse(trimmed).scheme == null) "https://$trimmed" else trimmed
    }
}
