/*
 * Converts ChargeSchedule to and from a JSON object whose only key is "calendar", handing the
 * nested value to the ChargeCalendar adapter obtained from Moshi. A missing key and an explicit
 * JSON null both give ChargeSchedule(null), and unknown keys are skipped. Writing always emits
 * "calendar", null included.
 */
package renault.glue.kamareon.models.battery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChargeScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<ChargeSchedule>() {
    private val options: JsonReader.Options = JsonReader.Options.of("calendar")

    private val nullableChargeCalendarAdapter: JsonAdapter<ChargeCalendar?> = moshi.adapter(ChargeCalendar::class.java, emptySet(), "calendar")

    override fun fromJson(reader: JsonReader): ChargeSchedule {
        var calendar: ChargeCalendar? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> calendar = nullableChargeCalendarAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ChargeSchedule(calendar)
    }

    override fun toJson(writer: JsonWriter, value: ChargeSchedule?) {
        // Passing a null schedule throws; wrapping the adapter with nullSafe() lets a null be
        // written as JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("calendar")
        nullableChargeCalendarAdapter.toJson(writer, value.calendar)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ChargeSchedule" + ")"
    }
}
