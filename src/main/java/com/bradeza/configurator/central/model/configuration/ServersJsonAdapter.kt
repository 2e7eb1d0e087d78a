/*
 * Reads and writes Servers as a JSON object whose keys match the property names. Two TargetApi
 * adapters from the supplied Moshi share the work: the non-null typed one for wired, wiredValid,
 * gigya and gigyaValid, and the nullable typed one for the other three. fromJson fills one local
 * per key while scanning, throws as soon as a required key holds JSON null, and skips unknown
 * keys. After the object closes it throws for any required key that never appeared. toJson writes
 * all seven keys in declaration order, nullable ones included.
 */
package com.bradeza.configurator.central.model.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Servers>() {
    /**
     * Indices 0 to 6 follow this order and are the cases matched in fromJson; reordering names
     * here without changing the when branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("wired", "wiredValid",
        "wiredProd", "gigya", "gigyaValid", "gigyaProd", "kamareon")

    private val targetApiAdapter: JsonAdapter<TargetApi> = moshi.adapter(TargetApi::class.java,
        emptySet(), "wired")

    /**
     * Same TargetApi lookup as above, but typed nullable so the optional properties can hold JSON
     * null without a check.
     */
    private val nullableTargetApiAdapter: JsonAdapter<TargetApi?> =
        moshi.adapter(TargetApi::class.java, emptySet(), "wiredProd")

    override fun fromJson(reader: JsonReader): Servers {
        var wired: TargetApi? = null
        var wiredValid: TargetApi? = null
        var wiredProd: TargetApi? = null
        var gigya: TargetApi? = null
        var gigyaValid: TargetApi? = null
        var gigyaProd: TargetApi? = null
        var kamareon: TargetApi? = null
        reader.beginObject()
        // A key that appears twice overwrites the earlier value, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    wired = targetApiAdapter.fromJson(reader)
                    if (wired == null) {
                        throw JsonDataException("Non-null value 'wired' was null at " +
                                reader.path)
                    }
                }
                1 -> {
                    wiredValid = targetApiAdapter.fromJson(reader)
                    if (wiredValid == null) {
                        throw JsonDataException("Non-null value 'wiredValid' was null at " +
                                reader.path)
                    }
                }
                // Optional property: an explicit null is accepted and left as null, like an absent
                // key.
                2 -> wiredProd = nullableTargetApiAdapter.fromJson(reader)
                3 -> {
                    gigya = targetApiAdapter.fromJson(reader)
                    if (gigya == null) {
                        throw JsonDataException("Non-null value 'gigya' was null at " +
                                reader.path)
                    }
                }
                4 -> {
                    gigyaValid = targetApiAdapter.fromJson(reader)
                    if (gigyaValid == null) {
                        throw JsonDataException("Non-null value 'gigyaValid' was null at " +
                                reader.path)
                    }
                }
                5 -> gigyaProd = nullableTargetApiAdapter.fromJson(reader)
                6 -> kamareon = nullableTargetApiAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so a missing key is reported only once the whole
        // object is read; e.g. an object with wired, gigya and gigyaValid but no wiredValid passes
        // the loop and fails at the wiredValid check.
        if (wired == null) {
            throw JsonDataException("Required property 'wired' missing at " + reader.path)
        }
        if (wiredValid == null) {
            throw JsonDataException("Required property 'wiredValid' missing at " + reader.path)
        }
        if (gigya == null) {
            throw JsonDataException("Required property 'gigya' missing at " + reader.path)
        }
        if (gigyaValid == null) {
            throw JsonDataException("Required property 'gigyaValid' missing at " + reader.path)
        }
        return Servers(
            wired = wired,
            wiredValid = wiredValid,
            wiredProd = wiredProd,
            gigya = gigya,
            gigyaValid = gigyaValid,
            gigyaProd = gigyaProd,
            kamareon = kamareon
        )
    }

    /**
     * A null Servers is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Servers?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write" +
                    " nullable values.")
        }
        // Keys go out in the same order as the options list, and every one written is a name
        // fromJson recognises.
        writer.beginObject()
        writer.name("wired")
        targetApiAdapter.toJson(writer, value_.wired)
        writer.name("wiredValid")
        targetApiAdapter.toJson(writer, value_.wiredValid)
        writer.name("wiredProd")
        nullableTargetApiAdapter.toJson(writer, value_.wiredProd)
        writer.name("gigya")
        targetApiAdapter.toJson(writer, value_.gigya)
        writer.name("gigyaValid")
        targetApiAdapter.toJson(writer, value_.gigyaValid)
        writer.name("gigyaProd")
        nullableTargetApiAdapter.toJson(writer, value_.gigyaProd)
        writer.name("kamareon")
        nullableTargetApiAdapter.toJson(writer, value_.kamareon)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Servers").append(')')
    }
}
