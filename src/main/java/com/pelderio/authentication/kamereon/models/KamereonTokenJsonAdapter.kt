/*
 * Converts KamereonToken to and from a JSON object with seven fixed keys, using Moshi. Reading
 * walks the object once. Each known key goes to the shared nullable-string adapter or to the int
 * adapter, and unknown keys are skipped. The values found are then copied into a token built with
 * all defaults. Writing emits all seven keys in a fixed order, and both directions depend on the
 * options list matching the index cases in fromJson.
 */
package com.pelderio.authentication.kamereon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KamereonTokenJsonAdapter(moshi: Moshi) : JsonAdapter<KamereonToken>() {
    /**
     * Order matters: selectName returns a key's position in this list, so index 4 must stay
     * expiresIn, and the when cases must follow any reordering.
     */
    private val options: Options = Options.of(
        "accessToken",
        "refreshToken",
        "idToken",
        "tokenType",
        "expiresIn",
        "scope",
        "nonce"
    )

    /**
     * One adapter shared by all six string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "accessToken"
    )

    /**
     * Primitive int adapter, used only for expiresIn.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "expiresIn"
    )

    override fun fromJson(reader: JsonReader): KamereonToken {
        var accessToken: String? = null
        var refreshToken: String? = null
        var idToken: String? = null
        var tokenType: String? = null
        // Nullable here so a key that never appeared can be told apart from one that was read; an
        // absent key falls back to the default 0.
        var expiresIn: Int? = null
        var scope: String? = null
        var nonce: String? = null

        // These flags record that a key appeared, so an explicit JSON null and a missing key are
        // tracked separately for each string field.
        var accessTokenSet: Boolean = false
        var refreshTokenSet: Boolean = false
        var idTokenSet: Boolean = false
        var tokenTypeSet: Boolean = false
        var scopeSet: Boolean = false
        var nonceSet: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    accessTokenSet = true
                }

                1 -> {
                    refreshToken = nullableStringAdapter.fromJson(reader)
                    refreshTokenSet = true
                }

                2 -> {
                    idToken = nullableStringAdapter.fromJson(reader)
                    idTokenSet = true
                }

                3 -> {
                    tokenType = nullableStringAdapter.fromJson(reader)
                    tokenTypeSet = true
                }

                4 -> {
                    // expiresIn may not be null: a null result raises JsonDataException naming the
                    // reader path, e.g. $.expiresIn.
                    expiresIn = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'expiresIn' was null at ${reader.path}"
                    )
                }

                5 -> {
                    scope = nullableStringAdapter.fromJson(reader)
                    scopeSet = true
                }

                6 -> {
                    nonce = nullableStringAdapter.fromJson(reader)
                    nonceSet = true
                }

                -1 -> {
                    // Unknown keys (index -1) are dropped along with their values, so extra fields
                    // in the payload do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starts from the all-defaults token and copies in only the fields that were read; e.g.
        // {"accessToken":"a"} yields accessToken a, expiresIn 0 and null everywhere else.
        val result = KamereonToken()
        return result.copy(
            accessToken = if (accessTokenSet) accessToken else result.accessToken,
            refreshToken = if (refreshTokenSet) refreshToken else result.refreshToken,
            idToken = if (idTokenSet) idToken else result.idToken,
            tokenType = if (tokenTypeSet) tokenType else result.tokenType,
            expiresIn = expiresIn ?: result.expiresIn,
            scope = if (scopeSet) scope else result.scope,
            nonce = if (nonceSet) nonce else result.nonce
        )
    }

    override fun toJson(writer: JsonWriter, value: KamereonToken?) {
        // Throws rather than writing a JSON null for the whole token.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, value.accessToken)
        writer.name("refreshToken")
        nullableStringAdapter.toJson(writer, value.refreshToken)
        writer.name("idToken")
        nullableStringAdapter.toJson(writer, value.idToken)
        writer.name("tokenType")
        nullableStringAdapter.toJson(writer, value.tokenType)
        writer.name("expiresIn")
        // expiresIn is always written, including the default 0.
        intAdapter.toJson(writer, value.expiresIn)
        writer.name("scope")
        nullableStringAdapter.toJson(writer, value.scope)
        writer.name("nonce")
        nullableStringAdapter.toJson(writer, value.nonce)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(KamereonToken)"
}
