package com.bradeza.configurator.central.parsers

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

/**
 * Reads the "visibility" section of the config file: view and tab names mapped to whether they are
 * shown. An entry whose value is not true or false is left out, so it counts as not set (shown).
 */
class VisibilityJsonAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): Map<String, Boolean> {
        val visibility = LinkedHashMap<String, Boolean>()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (reader.peek() == JsonReader.Token.BOOLEAN) {
                visibility[name] = reader.nextBoolean()
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
        return visibility
    }
}
