/*
 * Converts ChargeModeAction to and from a JSON object with the single key "action". Reading starts
 * with action null and fills it only when the key appears, so both {} and {"action":null} give
 * ChargeModeAction(null). Writing always emits the key, even when its value is null.
 */
package renault.glue.kamareon.models.battery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChargeModeActionJsonAdapter(moshi: Moshi) : JsonAdapter<ChargeModeAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): ChargeModeAction {
        var action: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 means "action" and -1 means any
            // other key, whose name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> action = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ChargeModeAction(action)
    }

    override fun toJson(writer: JsonWriter, value: ChargeModeAction?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ChargeModeAction" + ")"
    }
}
