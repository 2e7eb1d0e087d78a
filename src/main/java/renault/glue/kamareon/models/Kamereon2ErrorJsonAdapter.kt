/*
 * Reads and writes a Kamereon2Error; its errors array is decoded element by element through the
 * ErrorsItem adapter that Moshi supplies for the List<ErrorsItem> type.
 */
package renault.glue.kamareon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Kamereon2ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Kamereon2Error>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    private val nullableListOfErrorsItemAdapter: JsonAdapter<List<ErrorsItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ErrorsItem::class.java),
            emptySet(), "errors")

    override fun fromJson(reader: JsonReader): Kamereon2Error {
        var errors: List<ErrorsItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list and a JSON null gives null; a repeated errors
                // member replaces the earlier list.
                0 -> errors = nullableListOfErrorsItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing or null "errors" gives Kamereon2Error(null).
        return Kamereon2Error(errors)
    }

    override fun toJson(writer: JsonWriter, value: Kamereon2Error?) {
        // A null body is refused; a present body with null errors writes errors as JSON null,
        // which the writer drops unless it serializes nulls.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableListOfErrorsItemAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Kamereon2Error)"
}
