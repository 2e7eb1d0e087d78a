/*
 * Converts ChargeMode to and from a JSON object with the single key "chargeMode". A missing key
 * and an explicit JSON null both leave the string null. Writing always emits the key, null
 * included, and throws if the ChargeMode itself is null.
 */
package renault.glue.kamareon.models.battery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChargeModeJsonAdapter(moshi: Moshi) : JsonAdapter<ChargeMode>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chargeMode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "chargeMode")

    override fun fromJson(reader: JsonReader): ChargeMode {
        var chargeMode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "chargeMode" because it is the only entry in options, and -1 marks an
            // unknown key, which is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> chargeMode = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ChargeMode(chargeMode)
    }

    override fun toJson(writer: JsonWriter, value: ChargeMode?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chargeMode")
        nullableStringAdapter.toJson(writer, value.chargeMode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ChargeMode" + ")"
    }
}
