/*
 * Converts a Via to and from a JSON object with two numeric members, lon and lat, through a Moshi
 * adapter. Reading matches each name against a fixed options table and sends known values through
 * one shared Double adapter. It skips every other member and builds the Via only after the object
 * is closed. Writing emits the two members in a fixed order.
 */
package com.pelderio.carrepo.models.smartrouteplanner.benomad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ViaJsonAdapter(moshi: Moshi) : JsonAdapter<Via>() {
    /**
     * selectName returns 0 for lon, 1 for lat and -1 for any other name, so this order must match
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lon", "lat")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "lon")

    override fun fromJson(reader: JsonReader): Via {
        var lon: Double? = null
        var lat: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lon =
                        doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'lon' was null at ${reader.path}")
                1 -> lat =
                        doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'lat' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value wins. A missing key throws instead of
        // defaulting: for example, {"lat":1.0} fails here on lon.
        return Via(
                lon = lon ?: throw JsonDataException("Required property 'lon' missing at ${reader.path}"),
                lat = lat ?: throw JsonDataException("Required property 'lat' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: Via?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lon")
        doubleAdapter.toJson(writer, value.lon)
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Via").append(')')
    }
}
