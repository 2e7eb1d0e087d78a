/*
 * Converts RenaultAssistance to and from a JSON object with one key, phone_number, whose string
 * value is handled by a String adapter from the supplied Moshi. Reading skips unknown keys and
 * lays the value over a default-constructed RenaultAssistance, so a missing key keeps the default.
 * Writing always emits the key.
 */
package com.bradeza.configurator.central.model.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RenaultAssistanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RenaultAssistance>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone_number")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "phoneNumber")

    override fun fromJson(reader: JsonReader): RenaultAssistance {
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for phone_number and -1 for any other name; a repeated
            // phone_number keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    if (phoneNumber == null) {
                        throw JsonDataException("Non-null value 'phoneNumber' was null at " +
                                reader.path)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Copying over the no-argument instance keeps its phoneNumber when the key was absent,
        // e.g. {} yields RenaultAssistance().
        val simpleResult = RenaultAssistance()
        return simpleResult.copy (
            phoneNumber = phoneNumber ?: simpleResult.phoneNumber
        )
    }

    override fun toJson(writer: JsonWriter, value: RenaultAssistance?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)

        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RenaultAssistance").append(')')
    }
}
