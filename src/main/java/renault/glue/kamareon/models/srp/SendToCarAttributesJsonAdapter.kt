/*
 * Converts SendToCarAttributes to and from a JSON object by hand, handing each field to a nested
 * Moshi adapter fetched once in the constructor. Reading accepts keys in any order, matches them
 * against a fixed option table whose indexes drive the when branches, and skips unknown keys.
 * Writing always emits both fields in declaration order.
 */
package renault.glue.kamareon.models.srp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SendToCarAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendToCarAttributes>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is destinations, 1 is
   * downloadTrafficInfo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("destinations",
      "downloadTrafficInfo")

  /**
   * Built from a parameterized List type so Moshi resolves the element adapter for
   * SendToCarDestination.
   */
  private val listOfSendToCarDestinationAdapter: JsonAdapter<List<SendToCarDestination>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SendToCarDestination::class.java),
      emptySet(), "destinations")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "downloadTrafficInfo")

  override fun fromJson(reader: JsonReader): SendToCarAttributes {
    var destinations: List<SendToCarDestination>? = null
    var downloadTrafficInfo: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here; a key that is simply absent is caught
          // separately after the loop.
          destinations = listOfSendToCarDestinationAdapter.fromJson(reader) ?: throw
              JsonDataException("Non-null value 'destinations' was null at ${reader.path}")
        }
        1 -> {
          downloadTrafficInfo = booleanAdapter.fromJson(reader) ?: throw
              JsonDataException("Non-null value 'downloadTrafficInfo' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only destinations is required; downloadTrafficInfo stays null when absent, so the copy keeps
    // the constructor default, e.g. {"destinations":[]} yields downloadTrafficInfo = true.
    val result = SendToCarAttributes(
        destinations = destinations ?: throw
            JsonDataException("Required property 'destinations' missing at ${reader.path}")
        )
    // Pass stateful properties to result's constructor to not override default values
    return result.copy(downloadTrafficInfo = downloadTrafficInfo ?: result.downloadTrafficInfo)
  }

  /**
   * A null value throws instead of writing JSON null, and both keys are written even when the flag
   * equals its default.
   */
  override fun toJson(writer: JsonWriter, value: SendToCarAttributes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("destinations")
    listOfSendToCarDestinationAdapter.toJson(writer, value.destinations)
    writer.name("downloadTrafficInfo")
    booleanAdapter.toJson(writer, value.downloadTrafficInfo)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SendToCarAttributes").append(')')
    }
}
