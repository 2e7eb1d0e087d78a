/*
 * Converts ChargeDay to and from a JSON object with the keys startTime, duration and
 * activationState, each of which may be null or absent. Reading matches names through the options
 * table, collects values in locals and builds the object only at the end. Writing emits the three
 * keys in a fixed order.
 */
package renault.glue.kamareon.models.battery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ChargeDayJsonAdapter(moshi: Moshi) : JsonAdapter<ChargeDay>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("startTime", "duration", "activationState")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "startTime")
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, setOf(), "duration")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, setOf(), "activationState")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ChargeDay").append(')')
    }

    override fun fromJson(reader: JsonReader): ChargeDay {
        var startTime: String? = null
        var duration: Int? = null
        var activationState: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so the when branches must keep that
            // order. A repeated key overwrites the earlier value, and a missing key leaves its
            // local null.
            when (reader.selectName(options)) {
                0 -> startTime = nullableStringAdapter.fromJson(reader)
                1 -> duration = nullableIntAdapter.fromJson(reader)
                2 -> activationState = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only three arguments are passed, so isChecked and isNew get their false defaults.
        return ChargeDay(startTime, duration, activationState)
    }

    override fun toJson(writer: JsonWriter, value: ChargeDay?) {
        // Only a null ChargeDay is rejected here; null fields inside it go through the nullable
        // adapters.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value.startTime)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("activationState")
        nullableBooleanAdapter.toJson(writer, value.activationState)
        writer.endObject()
    }
}
