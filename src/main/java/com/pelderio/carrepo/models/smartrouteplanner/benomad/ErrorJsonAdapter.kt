/*
 * Reads and writes a route planner error's code and message with Moshi. Reading accepts the two
 * names in any order and skips unknown names with their values. For a repeated name, it keeps the
 * last value. Both fields must be present and non-null. Otherwise JsonDataException names the
 * missing or null field with the reader's path. Writing emits the same two fields.
 */
package com.pelderio.carrepo.models.smartrouteplanner.benomad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
    /**
     * Index 0 is "code" and 1 is "message".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    /**
     * One String adapter serves both code and message, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    override fun fromJson(reader: JsonReader): Error {
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'code' was null at ${reader.path}")
                1 -> message = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'message' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Code is checked before message, so when both are missing the exception names code.
        return Error(
                code = code ?: throw JsonDataException("Required property 'code' missing at ${reader.path}"),
                message = message ?: throw JsonDataException("Required property 'message' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: Error?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The written order is fixed: code, then message, whatever order the input had.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Error)"
}
