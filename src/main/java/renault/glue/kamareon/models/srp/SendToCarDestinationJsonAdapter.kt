/*
 * Reads and writes SendToCarDestination as a JSON object, picking fields through an option table
 * whose positions map to the when branches. The three nullable fields accept JSON null and are
 * always passed to the constructor. The five Int fields reject null and, when absent, fall back to
 * the data class defaults through a copy of an object built with those defaults. Writing emits all
 * eight names in a fixed order.
 */
package renault.glue.kamareon.models.srp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SendToCarDestinationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendToCarDestination>() {
  /**
   * Position in this list is the index selectName returns; reordering it without reordering the
   * branches would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "latitude", "longitude",
      "address", "latitudeMode", "longitudeMode", "locationType", "calculationCondition")

  /**
   * One Int adapter is shared by all five integer fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * The boxed Double type lets the adapter return null; latitude and longitude share it.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "address")

  override fun fromJson(reader: JsonReader): SendToCarDestination {
    var id: Int? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var address: String? = null
    var latitudeMode: Int? = null
    var longitudeMode: Int? = null
    var locationType: Int? = null
    var calculationCondition: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw
              JsonDataException("Non-null value 'id' was null at ${reader.path}")
        }
        1 -> {
          // No null check here: a JSON null and a missing key both leave latitude null.
          latitude = nullableDoubleAdapter.fromJson(reader)
        }
        2 -> {
          longitude = nullableDoubleAdapter.fromJson(reader)
        }
        3 -> {
          address = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          latitudeMode = intAdapter.fromJson(reader) ?: throw
              JsonDataException("Non-null value 'latitudeMode' was null at ${reader.path}")
        }
        5 -> {
          longitudeMode = intAdapter.fromJson(reader) ?: throw
              JsonDataException("Non-null value 'longitudeMode' was null at ${reader.path}")
        }
        6 -> {
          locationType = intAdapter.fromJson(reader) ?: throw
              JsonDataException("Non-null value 'locationType' was null at ${reader.path}")
        }
        7 -> {
          calculationCondition = intAdapter.fromJson(reader) ?: throw
              JsonDataException("Non-null value 'calculationCondition' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built with only the nullable fields so the Int parameters take their defaults; the copy then
    // replaces just those that were read, e.g. {"id":3} gives id 3, locationType 1 and
    // latitudeMode 0.
    val result = SendToCarDestination(
        latitude = latitude,
        longitude = longitude,
        address = address
    )
    // Pass stateful properties to result's constructor to not override default values
    return result.copy(
        id = id ?: result.id,
        latitudeMode = latitudeMode ?: result.latitudeMode,
        longitudeMode = longitudeMode ?: result.longitudeMode,
        locationType = locationType ?: result.locationType,
        calculationCondition = calculationCondition ?: result.calculationCondition
        )
  }

  /**
   * A null value throws rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: SendToCarDestination?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("latitude")
    // A null latitude is passed to the nullable adapter; with Moshi's default writer settings the
    // key is then dropped instead of written as null.
    nullableDoubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value.longitude)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.name("latitudeMode")
    intAdapter.toJson(writer, value.latitudeMode)
    writer.name("longitudeMode")
    intAdapter.toJson(writer, value.longitudeMode)
    writer.name("locationType")
    intAdapter.toJson(writer, value.locationType)
    writer.name("calculationCondition")
    intAdapter.toJson(writer, value.calculationCondition)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SendToCarDestination").append(')')
    }
}
