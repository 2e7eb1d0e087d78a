/*
 * Reads and writes Settings as a JSON object with keys defaultUnits and links, handing each value
 * to the DefaultUnits or Links adapter from the supplied Moshi. fromJson scans names, skips
 * unknown ones, and throws straight away when either key holds an explicit null. After endObject
 * it throws for either key that never appeared, so both must be present. toJson writes both keys
 * in that order.
 */
package com.bradeza.configurator.central.model.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Settings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("defaultUnits", "links")

    private val defaultUnitsAdapter: JsonAdapter<DefaultUnits> =
        moshi.adapter(DefaultUnits::class.java, emptySet(), "defaultUnits")

    private val linksAdapter: JsonAdapter<Links> = moshi.adapter(Links::class.java, emptySet(),
        "links")

    override fun fromJson(reader: JsonReader): Settings {
        var defaultUnits: DefaultUnits? = null
        var links: Links? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is defaultUnits and 1 is links, following the options order; a repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    defaultUnits = defaultUnitsAdapter.fromJson(reader)
                    if (defaultUnits == null) {
                        throw JsonDataException("Non-null value 'defaultUnits' was null at " +
                                reader.path)
                    }
                }
                1 -> {
                    links = linksAdapter.fromJson(reader)
                    if (links == null) {
                        throw JsonDataException("Non-null value 'links' was null at " +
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
        // Example: an object with only links passes the loop, then throws here because
        // defaultUnits is still null.
        if (defaultUnits == null) {
            throw JsonDataException("Required property 'defaultUnits' missing at " +
                    reader.path)
        }
        if (links == null) {
            throw JsonDataException("Required property 'links' missing at " + reader.path)
        }
        return Settings(
            defaultUnits = defaultUnits,
            links = links
        )
    }

    /**
     * Only a non-null Settings can be written; null input throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Settings?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write" +
                    " nullable values.")
        }
        writer.beginObject()
        writer.name("defaultUnits")
        defaultUnitsAdapter.toJson(writer, value_.defaultUnits)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Settings").append(')')
    }
}
