/*
 * Supplies the shared empty response body whenever a completion needs a value.
 */
package unnamed

import java.util.concurrent.Callable
import okhttp3.ResponseBody

internal object EmptyResultCallable : Callable<ResponseBody> {
    override fun call(): ResponseBody = EmptyResponseBody.INSTANCE
}
