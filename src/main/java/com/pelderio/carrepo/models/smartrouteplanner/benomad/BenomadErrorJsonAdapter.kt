/*
 * Reads and writes the route planner's error body with Moshi, handing the nested "error" object to
 * the Error adapter taken from the Moshi instance. Reading walks the object's names once and keeps
 * the last "error" it sees. Any other name is skipped with its value. A null or absent "error"
 * fails with JsonDataException. Writing always emits exactly the one "error" field.
 */
package com.pelderio.carrepo.models.smartrouteplanner.benomad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BenomadErrorJsonAdapter(moshi: Moshi) : JsonAdapter<BenomadError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val errorAdapter: JsonAdapter<Error> = moshi.adapter(Error::class.java, emptySet(),
        "error")

    override fun fromJson(reader: JsonReader): BenomadError {
        var error: Error? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = errorAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'error' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point without a value means the "error" key never appeared, because a
        // present null already failed inside the loop.
        return BenomadError(
                error = error ?: throw JsonDataException("Required property 'error' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: BenomadError?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BenomadError)"
}
