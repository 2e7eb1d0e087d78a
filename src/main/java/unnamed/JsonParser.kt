/*
 * Parses a JSON string into a reified type using the shared Moshi instance, and accepts lenient
 * JSON.
 */
package unnamed

import com.squareup.moshi.Moshi

class JsonParser {

    private inline fun <reified T : Any> parseJSON(content: String): T? {
        val moshi: Moshi = MoshiHolder.moshi
        val adapter = moshi.adapter(T::class.java).lenient()
        return adapter.fromJson(content)
    }
}
