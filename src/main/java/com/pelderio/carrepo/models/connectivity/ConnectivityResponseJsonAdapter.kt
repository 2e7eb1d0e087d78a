/*
 * Converts ConnectivityResponse to and from JSON. Each Connectivity in the list is handled by the
 * list adapter that Moshi builds from a parameterized List type. fromJson gathers values into
 * nullable locals while scanning keys. It then builds the object in two steps, so a missing list
 * keeps the class default. connected must be present and non-null; connectivity may be missing but
 * may not be null.
 */
package com.pelderio.carrepo.models.connectivity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ConnectivityResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ConnectivityResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("connected",
            "connectivity")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "connected")
    private val listOfConnectivityAdapter: JsonAdapter<List<Connectivity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Connectivity::class.java),
            emptySet(), "connectivity")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ConnectivityResponse" + ")"

    override fun fromJson(reader: JsonReader): ConnectivityResponse {
        // Locals start null so that a key never seen can be told apart from one that was read.
        var connected: Boolean? = null
        var connectivity: List<Connectivity>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> connected = booleanAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'connected' was null at " +
                                reader.path)
                // An explicit JSON null for the list is an error, unlike a missing key, which
                // keeps the default.
                1 -> connectivity = listOfConnectivityAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'connectivity' was null at " +
                                reader.path)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is called without connectivity so its default applies; e.g.
        // {"connected":true} yields connected=true with an empty list, while {} throws for the
        // missing flag.
        var result: ConnectivityResponse = ConnectivityResponse(
                connected = connected ?: throw JsonDataException("Required property 'connected' missing at ${reader.path}")
        )
        // copy replaces the default list only when the key appeared with a list value.
        if (connectivity != null) {
            result = result.copy(connectivity = connectivity)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ConnectivityResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connected")
        booleanAdapter.toJson(writer, value.connected)
        writer.name("connectivity")
        // The list is always written, so an empty default list serializes as [].
        listOfConnectivityAdapter.toJson(writer, value.connectivity)
        writer.endObject()
    }
}
