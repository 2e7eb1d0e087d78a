package unnamed

import java.io.File

/**
 * The HTTP disk cache of the car and map services, kept in a folder of the given directory; its
 * entries can be dropped by URL so that a forced refresh reaches the server.
 */
class Cache(directory: File) {

    /** The OkHttp cache that the services' clients write to. */
    val httpCache = okhttp3.Cache(File(directory, "http-cache"), MAX_SIZE_BYTES)

    /**
     * Removes every cached response whose URL matches [predicate].
     */
    fun deleteEntry(predicate: (String) -> Boolean) {
        val urls = httpCache.urls()
        while (urls.hasNext()) {
            if (predicate(urls.next())) {
                urls.remove()
            }
        }
    }

    private companion object {
        const val MAX_SIZE_BYTES = 10L * 1024 * 1024
    }
}
