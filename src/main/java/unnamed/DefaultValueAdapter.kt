/*
 * Provides a Moshi adapter factory that wraps the next adapter for one exact type, so that a
 * decoding failure returns a fixed default instead of an exception; MoshiHolder installs it for
 * Konfig with a null default.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * A [JsonAdapter] which delegates to [delegate] for all functionality except
 * [fromJson]. If [delegate] throws an exception with [fromJson], this adapter
 * just returns the [defaultValue] instead.
 */
internal class DefaultValueAdapter<T> private constructor(
        private val delegate: JsonAdapter<T>,
        private val defaultValue: T? = null) : JsonAdapter<T>() {

    override fun fromJson(reader: JsonReader): T? = try {
        // The whole value is first read into a tree, so the reader has consumed it even when
        // decoding fails, and parsing of the surrounding document continues.
        @Suppress("UNCHECKED_CAST")
        delegate.fromJsonValue(reader.readJsonValue()) as T?
    } catch (e: Exception) {
        defaultValue
    }

    override fun toJson(writer: JsonWriter, value: T?) = delegate.toJson(writer, value)

    companion object {

        @JvmStatic
        fun <T> newFactory(type: Class<T>, default: T? = null): JsonAdapter.Factory = AdapterFactory(type, default)

        private class AdapterFactory<T>(
                val type: Class<T>,
                private val default: T?) : JsonAdapter.Factory {

            override fun create(requestedType: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // Returning null makes Moshi ask the later factories for any other type.
                if (type != requestedType) return null
                val delegate: JsonAdapter<T> = moshi.nextAdapter(this, type, annotations)
                return DefaultValueAdapter(delegate, default)
            }
        }
    }

}
