/*
 * Converts ChargingPointsItem to and from JSON in the shape of Moshi's generated adapters.
 * fromJson matches each key against a fixed option table and keeps any decoded value in a nullable
 * local, then lays those locals over a default-built item. toJson writes all five fields every
 * time.
 */
package com.pelderio.carrepo.models.smartrouteplanner.benomad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChargingPointsItemJsonAdapter(moshi: Moshi) : JsonAdapter<ChargingPointsItem>() {
  /**
   * Option indices 0 to 4 follow this key order and must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("typeName", "id",
      "availabilityStatus", "power", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "typeName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "power")

  /**
   * A key that is absent keeps the class default, but a key present with JSON null throws. For
   * example, {"id":"A","power":22} gives typeName "", availabilityStatus "" and type 0.
   */
  override fun fromJson(reader: JsonReader): ChargingPointsItem {
    reader.beginObject()
    var typeName: String? = null
    var id: String? = null
    var availabilityStatus: String? = null
    var power: Int? = null
    var type: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> typeName =
            stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'typeName' was null at ${reader.path}")
        1 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        2 -> availabilityStatus =
            stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'availabilityStatus' was null at ${reader.path}")
        3 -> power = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'power' was null at ${reader.path}")
        4 -> type = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from the no-argument instance lets the constructor defaults fill every field the
    // JSON did not contain.
    val result = ChargingPointsItem()
    return result.copy(
        typeName = typeName ?: result.typeName,
        id = id ?: result.id,
        availabilityStatus = availabilityStatus ?: result.availabilityStatus,
        power = power ?: result.power,
        type = type ?: result.type
    )
  }

  override fun toJson(writer: JsonWriter, value: ChargingPointsItem?) {
    // Null input is rejected here rather than written as JSON null; wrapping the adapter with
    // nullSafe handles null before this method runs.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("typeName")
    stringAdapter.toJson(writer, value.typeName)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("availabilityStatus")
    stringAdapter.toJson(writer, value.availabilityStatus)
    writer.name("power")
    intAdapter.toJson(writer, value.power)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChargingPointsItem)"
}
