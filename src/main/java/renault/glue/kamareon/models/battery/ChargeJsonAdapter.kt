/*
 * Converts Charge to and from a JSON object of nine required fields. Five of them are Ints, read
 * through one shared Int adapter, and four are Strings, chargePower among them, read through one
 * String adapter. fromJson walks the object key by key and checks each value as soon as it is
 * read. Only after endObject does it check that every field arrived, and then it calls the Charge
 * constructor. toJson writes all nine keys in a fixed order, and fromJson skips any key outside
 * the nine, so extra fields don't break parsing.
 */
package renault.glue.kamareon.models.battery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ChargeJsonAdapter(moshi: Moshi) : JsonAdapter<Charge>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chargeBatteryLevelRecovered",
            "chargeDuration", "chargeEndBatteryLevel", "chargeEndDate", "chargeEndStatus",
            "chargePower", "chargeStartBatteryLevel", "chargeStartDate",
            "chargeStartInstantaneousPower")
    /**
     * One Int adapter serves all five Int fields and one String adapter serves all four String
     * fields. The field name given to each is only the first field that uses it.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "chargeBatteryLevelRecovered")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "chargeEndDate")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Charge").append(')')
    }

    /**
     * Throws JsonDataException for a required field that is null or missing. A value of the wrong
     * JSON type fails inside the delegate adapter.
     */
    override fun fromJson(reader: JsonReader): Charge {
        // Locals start as null so that, after the loop, null can only mean the key never appeared,
        // because explicit JSON nulls are already rejected in the when branches.
        var chargeBatteryLevelRecovered: Int? = null
        var chargeDuration: Int? = null
        var chargeEndBatteryLevel: Int? = null
        var chargeEndDate: String? = null
        var chargeEndStatus: String? = null
        var chargePower: String? = null
        var chargeStartBatteryLevel: Int? = null
        var chargeStartDate: String? = null
        var chargeStartInstantaneousPower: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index n is the key's position in options: 0 is chargeBatteryLevelRecovered and 8 is
            // chargeStartInstantaneousPower. Adding a key means adding it to options and adding a
            // branch with the matching index. A JSON null throws at once with "was null", and a
            // key given twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> chargeBatteryLevelRecovered =
                        intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'chargeBatteryLevelRecovered' was null at ${reader.path}")
                1 -> chargeDuration = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'chargeDuration' was null at ${reader.path}")
                2 -> chargeEndBatteryLevel = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'chargeEndBatteryLevel' was null at ${reader.path}")
                3 -> chargeEndDate = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'chargeEndDate' was null at ${reader.path}")
                4 -> chargeEndStatus = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'chargeEndStatus' was null at ${reader.path}")
                // chargePower is read as a String, unlike chargeStartInstantaneousPower, which is
                // an Int.
                5 -> chargePower = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'chargePower' was null at ${reader.path}")
                6 -> chargeStartBatteryLevel = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'chargeStartBatteryLevel' was null at ${reader.path}")
                7 -> chargeStartDate = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'chargeStartDate' was null at ${reader.path}")
                8 -> chargeStartInstantaneousPower = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'chargeStartInstantaneousPower' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key still absent here throws JsonDataException with "missing". reader.path now
        // points past the finished object, so the message gives where the object sat rather than
        // the field's own path.
        return Charge(
                chargeBatteryLevelRecovered = chargeBatteryLevelRecovered ?: throw JsonDataException("Required property 'chargeBatteryLevelRecovered' missing at ${reader.path}"),
                chargeDuration = chargeDuration ?: throw JsonDataException("Required property 'chargeDuration' missing at ${reader.path}"),
                chargeEndBatteryLevel = chargeEndBatteryLevel ?: throw JsonDataException("Required property 'chargeEndBatteryLevel' missing at ${reader.path}"),
                chargeEndDate = chargeEndDate ?: throw JsonDataException("Required property 'chargeEndDate' missing at ${reader.path}"),
                chargeEndStatus = chargeEndStatus ?: throw JsonDataException("Required property 'chargeEndStatus' missing at ${reader.path}"),
                chargePower = chargePower ?: throw JsonDataException("Required property 'chargePower' missing at ${reader.path}"),
                chargeStartBatteryLevel = chargeStartBatteryLevel ?: throw JsonDataException("Required property 'chargeStartBatteryLevel' missing at ${reader.path}"),
                chargeStartDate = chargeStartDate ?: throw JsonDataException("Required property 'chargeStartDate' missing at ${reader.path}"),
                chargeStartInstantaneousPower = chargeStartInstantaneousPower ?: throw JsonDataException("Required property 'chargeStartInstantaneousPower' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: Charge?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as the options table, but fromJson matches by name
        // and does not depend on that order.
        writer.beginObject()
        writer.name("chargeBatteryLevelRecovered")
        intAdapter.toJson(writer, value.chargeBatteryLevelRecovered)
        writer.name("chargeDuration")
        intAdapter.toJson(writer, value.chargeDuration)
        writer.name("chargeEndBatteryLevel")
        intAdapter.toJson(writer, value.chargeEndBatteryLevel)
        writer.name("chargeEndDate")
        stringAdapter.toJson(writer, value.chargeEndDate)
        writer.name("chargeEndStatus")
        stringAdapter.toJson(writer, value.chargeEndStatus)
        writer.name("chargePower")
        stringAdapter.toJson(writer, value.chargePower)
        writer.name("chargeStartBatteryLevel")
        intAdapter.toJson(writer, value.chargeStartBatteryLevel)
        writer.name("chargeStartDate")
        stringAdapter.toJson(writer, value.chargeStartDate)
        writer.name("chargeStartInstantaneousPower")
        intAdapter.toJson(writer, value.chargeStartInstantaneousPower)
        writer.endObject()
    }
}
