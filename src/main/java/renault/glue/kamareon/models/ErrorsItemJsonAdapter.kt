/*
 * Reads and writes an ErrorsItem as a JSON object with a single code member; when reading, every
 * other member is ignored.
 */
package renault.glue.kamareon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorsItemJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorsItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ErrorsItem {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null gives a null code; if code appears twice, the later value wins.
                0 -> code = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name (the error's status, detail...), skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorsItem(code)
    }

    override fun toJson(writer: JsonWriter, value: ErrorsItem?) {
        if (value == null) {
            // Only a present item can be written; a null code is still written as JSON null, which
            // the writer drops unless it serializes nulls.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ErrorsItem)"
}
