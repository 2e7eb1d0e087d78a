/*
 * Reads and writes Connectivity as a JSON object. fromJson matches each key against a two-name
 * options table and sends its value through one shared nullable String adapter. It skips unknown
 * keys and builds the object once the closing brace is read. toJson emits both keys in the same
 * order. A missing key and an explicit null both end up as null.
 */
package com.pelderio.carrepo.models.connectivity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ConnectivityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Connectivity>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is carGateway, 1 is
     * pairingMethod.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("carGateway",
            "pairingMethod")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "carGateway")

    override fun toString(): String = "GeneratedJsonAdapter(" + "Connectivity" + ")"

    override fun fromJson(reader: JsonReader): Connectivity {
        var carGateway: String? = null
        var pairingMethod: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options; e.g. {"carGateway":"x","extra":1}
            // fills carGateway and skips both the name and the value of extra.
            when (reader.selectName(options)) {
                0 -> carGateway = nullableStringAdapter.fromJson(reader)
                1 -> pairingMethod = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields Connectivity(null, null).
        return Connectivity(
                carGateway = carGateway,
                pairingMethod = pairingMethod
        )
    }

    override fun toJson(writer: JsonWriter, value: Connectivity?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("carGateway")
        nullableStringAdapter.toJson(writer, value.carGateway)
        writer.name("pairingMethod")
        nullableStringAdapter.toJson(writer, value.pairingMethod)
        writer.endObject()
    }
}
