/*
 * Converts ChargingStationsItem to and from JSON. fromJson walks the object's keys. It decodes the
 * five strings with a shared String adapter and the charging points with a list adapter, which
 * uses whatever adapter Moshi resolves for ChargingPointsItem. It then builds the item so that
 * absent strings fall back to their defaults. toJson writes the six keys in a fixed order.
 */
package com.pelderio.carrepo.models.smartrouteplanner.benomad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChargingStationsItemJsonAdapter(moshi: Moshi) : JsonAdapter<ChargingStationsItem>() {
  /**
   * Option indices 0 to 5 follow this key order, and the branches in fromJson rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authenticationModes",
      "chargingPass", "id", "paymentModes", "paymentInformation", "chargingPoints")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authenticationModes")

  /**
   * Built from a parameterized List<ChargingPointsItem> type, so each element is decoded by the
   * adapter Moshi supplies for ChargingPointsItem.
   */
  private val nullableListOfChargingPointsItemAdapter:
      JsonAdapter<List<ChargingPointsItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChargingPointsItem::class.java),
      emptySet(), "chargingPoints")

  /**
   * Strings and the list differ in null handling. A JSON null for any string key throws
   * JsonDataException, while an absent string key keeps its empty-string default.
   */
  override fun fromJson(reader: JsonReader): ChargingStationsItem {
    reader.beginObject()
    var authenticationModes: String? = null
    var chargingPass: String? = null
    var id: String? = null
    var paymentModes: String? = null
    var paymentInformation: String? = null
    var chargingPoints: List<ChargingPointsItem>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> authenticationModes =
            stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'authenticationModes' was null at ${reader.path}")
        1 -> chargingPass =
            stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'chargingPass' was null at ${reader.path}")
        2 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        3 -> paymentModes =
            stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'paymentModes' was null at ${reader.path}")
        4 -> paymentInformation =
            stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'paymentInformation' was null at ${reader.path}")
        // Unlike the strings, null is accepted here, and an absent key also leaves the list null.
        5 -> chargingPoints = nullableListOfChargingPointsItemAdapter.fromJson(reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // chargingPoints has no constructor default, so it must be passed into the first instance.
    // copy then replaces only the strings that were found.
    val result = ChargingStationsItem(chargingPoints = chargingPoints)
    return result.copy(
        authenticationModes = authenticationModes ?: result.authenticationModes,
        chargingPass = chargingPass ?: result.chargingPass,
        id = id ?: result.id,
        paymentModes = paymentModes ?: result.paymentModes,
        paymentInformation = paymentInformation ?: result.paymentInformation
    )
  }

  override fun toJson(writer: JsonWriter, value: ChargingStationsItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authenticationModes")
    stringAdapter.toJson(writer, value.authenticationModes)
    writer.name("chargingPass")
    stringAdapter.toJson(writer, value.chargingPass)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("paymentModes")
    stringAdapter.toJson(writer, value.paymentModes)
    writer.name("paymentInformation")
    stringAdapter.toJson(writer, value.paymentInformation)
    writer.name("chargingPoints")
    nullableListOfChargingPointsItemAdapter.toJson(writer, value.chargingPoints)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChargingStationsItem)"
}
