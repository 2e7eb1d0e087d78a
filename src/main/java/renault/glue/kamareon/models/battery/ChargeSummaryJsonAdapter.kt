/*
 * Converts ChargeSummary to and from a JSON object with four required, non-null keys. Reading
 * collects each key into a nullable local as it appears, in any order, and rejects explicit nulls
 * at once. After the object closes, it rejects any key that never appeared. Writing emits all four
 * keys in a fixed order.
 */
package renault.glue.kamareon.models.battery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChargeSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<ChargeSummary>() {
    /**
     * The order here fixes the indices that selectName returns: 0 month, 1 totalChargesDuration, 2
     * totalChargesErrors, 3 totalChargesNumber.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("month", "totalChargesDuration", "totalChargesErrors", "totalChargesNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "month")

    /**
     * One Int adapter serves all three count fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalChargesDuration")

    override fun fromJson(reader: JsonReader): ChargeSummary {
        var month: String? = null
        var totalChargesDuration: Int? = null
        var totalChargesErrors: Int? = null
        var totalChargesNumber: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is read again and the last value wins; unknown keys
            // return -1 and are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    month = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws here, reporting the reader's path to the
                    // offending value, before the rest of the object is read.
                    if (month == null) {
                        throw JsonDataException("Non-null value 'month' was null at " + reader.getPath())
                    }
                }

                1 -> {
                    totalChargesDuration = intAdapter.fromJson(reader)
                    if (totalChargesDuration == null) {
                        throw JsonDataException(
                            "Non-null value 'totalChargesDuration' was null at " + reader.getPath()
                        )
                    }
                }

                2 -> {
                    totalChargesErrors = intAdapter.fromJson(reader)
                    if (totalChargesErrors == null) {
                        throw JsonDataException(
                            "Non-null value 'totalChargesErrors' was null at " + reader.getPath()
                        )
                    }
                }

                3 -> {
                    totalChargesNumber = intAdapter.fromJson(reader)
                    if (totalChargesNumber == null) {
                        throw JsonDataException(
                            "Non-null value 'totalChargesNumber' was null at " + reader.getPath()
                        )
                    }
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so a missing key is reported with the object's
        // path. For example, {"month":"x","totalChargesDuration":5} fails on totalChargesErrors,
        // the first absent field checked.
        if (month == null) {
            throw JsonDataException("Required property 'month' missing at " + reader.getPath())
        }
        if (totalChargesDuration == null) {
            throw JsonDataException("Required property 'totalChargesDuration' missing at " + reader.getPath())
        }
        if (totalChargesErrors == null) {
            throw JsonDataException("Required property 'totalChargesErrors' missing at " + reader.getPath())
        }
        if (totalChargesNumber == null) {
            throw JsonDataException("Required property 'totalChargesNumber' missing at " + reader.getPath())
        }
        return ChargeSummary(month, totalChargesDuration, totalChargesErrors, totalChargesNumber)
    }

    /**
     * Throws on a null summary rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ChargeSummary?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("month")
        stringAdapter.toJson(writer, value.month)
        writer.name("totalChargesDuration")
        intAdapter.toJson(writer, value.totalChargesDuration)
        writer.name("totalChargesErrors")
        intAdapter.toJson(writer, value.totalChargesErrors)
        writer.name("totalChargesNumber")
        intAdapter.toJson(writer, value.totalChargesNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ChargeSummary" + ")"
    }
}
