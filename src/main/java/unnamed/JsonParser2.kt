package unnamed

import com.squareup.moshi.JsonDataException
import java.io.IOException

/**
 * Reads a JSON text into an instance of a class with the app's Moshi; null when the text is not
 * JSON of that shape.
 */
object JsonParser2 {

    @JvmStatic
    fun <T> fromJson(type: Class<T>, json: String): T? = try {
        MoshiHolder.moshi.adapter(type).lenient().fromJson(json)
    } catch (e: IOException) {
        null
    } catch (e: JsonDataException) {
        null
    }
}
