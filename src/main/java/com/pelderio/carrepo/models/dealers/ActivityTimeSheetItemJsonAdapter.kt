/*
 * Reads and writes ActivityTimeSheetItem as JSON. Keys are matched by index against a five-name
 * options table, and any other key is skipped. The nested time slot goes through Moshi's adapter
 * for DayOfWeekTimeSlot and may be null; the four string fields share one non-null String adapter.
 * fromJson collects values into nullable locals. It then builds the item from the time slot alone
 * and copies in each string that was present, so absent strings keep their empty-string defaults.
 */
package com.pelderio.carrepo.models.dealers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ActivityTimeSheetItemJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ActivityTimeSheetItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dayOfWeekTimeSlot",
            "phone",
            "activityBirId",
            "name",
            "id")
    private val nullableDayOfWeekTimeSlotAdapter: JsonAdapter<DayOfWeekTimeSlot?> =
            moshi.adapter(DayOfWeekTimeSlot::class.java, emptySet(), "dayOfWeekTimeSlot")
    /**
     * One adapter serves phone, activityBirId, name and id alike.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "phone")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ActivityTimeSheetItem" + ")"

    override fun fromJson(reader: JsonReader): ActivityTimeSheetItem {
        // Each local stays null until its key is read, which marks a key as absent.
        var dayOfWeekTimeSlot: DayOfWeekTimeSlot? = null
        var phone: String? = null
        var activityBirId: String? = null
        var name: String? = null
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dayOfWeekTimeSlot = nullableDayOfWeekTimeSlotAdapter.fromJson(reader)
                // A JSON null for a string field throws instead of falling back to the empty
                // default; only a missing key gets the default.
                1 -> phone = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'phone' was null at " +
                                reader.path)
                2 -> activityBirId = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'activityBirId' was null at " +
                                reader.path)
                3 -> name = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'name' was null at " +
                                reader.path)
                4 -> id = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'id' was null at " +
                                reader.path)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only dayOfWeekTimeSlot is passed, so a missing slot becomes null and the strings start
        // at their defaults.
        var result: ActivityTimeSheetItem = ActivityTimeSheetItem(
                dayOfWeekTimeSlot = dayOfWeekTimeSlot
        )
        // Each present string replaces its default through a copy; e.g. {"name":"A"} yields name
        // "A", with phone, activityBirId and id left as "".
        if (phone != null) {
            result = result.copy(phone = phone)
        }
        if (activityBirId != null) {
            result = result.copy(activityBirId = activityBirId)
        }
        if (name != null) {
            result = result.copy(name = name)
        }
        if (id != null) {
            result = result.copy(id = id)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ActivityTimeSheetItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written in options order, empty strings included, so the output always
        // carries all five keys.
        writer.beginObject()
        writer.name("dayOfWeekTimeSlot")
        nullableDayOfWeekTimeSlotAdapter.toJson(writer, value.dayOfWeekTimeSlot)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("activityBirId")
        stringAdapter.toJson(writer, value.activityBirId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
