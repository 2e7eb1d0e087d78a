package unnamed

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource

/**
 * The body of a call that answers nothing: no type, no bytes.
 */
class EmptyResponseBody private constructor() : ResponseBody() {

    override fun contentType(): MediaType? = null

    override fun contentLength(): Long = 0

    override fun source(): BufferedSource = Buffer()

    companion object {
        @JvmField
        val INSTANCE = EmptyResponseBody()
    }
}
