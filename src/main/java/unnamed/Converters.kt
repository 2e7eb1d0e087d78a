/*
 * Room type converters that store lists of address, email, phone, communication and account models
 * as JSON text through Gson, and a consent value as plain text. Each list type has a matching
 * pair: the to-string side writes the column, and the from side reads it back with a TypeToken so
 * Gson knows the element type.
 */
package unnamed

import androidx.room.TypeConverter
import com.pelderio.personrepo.models.CommunicationPreference.Consent
import com.pelderio.personrepo.models.GAccount
import com.pelderio.personrepo.models.GAddress
import com.pelderio.personrepo.models.GEmail
import com.pelderio.personrepo.models.GPhone
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {

    /*
        Addresses serialization
     */
    @TypeConverter
    fun fromAddresses(value: String?): List<GAddress>? {
        // A SQL NULL column reads back as null, and so does a column holding the text null, which
        // addressesToString writes for a null list.
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<List<GAddress>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun addressesToString(addresses: List<GAddress>?): String {
        // Gson writes a null list as the text null, so null is stored as "null" and an empty list
        // as "[]".
        return Gson().toJson(addresses)
    }

    /*
        Emails serialization
     */
    @TypeConverter
    fun fromEmails(value: String?): List<GEmail>? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<List<GEmail>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun emailsToString(emails: List<GEmail>?): String {
        return Gson().toJson(emails)
    }

    /*
        Phones serialization
     */
    @TypeConverter
    fun fromPhones(value: String?): List<GPhone>? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<List<GPhone>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun phonesToString(phones: List<GPhone>?): String {
        return Gson().toJson(phones)
    }

    /*
        Communications serialization
     */
    @TypeConverter
    fun fromCommunications(value: String?): List<Any>? {
        if (value == null) {
            return null
        }
        // With element type Any, Gson turns JSON objects into maps and every number into a Double,
        // so a stored entry 3 reads back as 3.0.
        val listType = object : TypeToken<List<Any>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun communicationsToString(communications: List<Any>?): String {
        return Gson().toJson(communications)
    }


    /*
        Accounts serialization
     */
    @TypeConverter
    fun fromAccounts(value: String?): List<GAccount>? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<List<GAccount>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun acccountsToString(accounts: List<GAccount>?): String {
        return Gson().toJson(accounts)
    }

    @TypeConverter
    fun consentToString(consent: Consent?): String? {
        // Unlike the list converters, a null consent is stored as SQL NULL rather than as JSON
        // text.
        if (consent == null) {
            return null
        }
        return consent.toString()
    }

    @TypeConverter
    fun stringToConsent(string: String?): Consent? {
        if (string == null) {
            return null
        }
        // The stored text comes from Consent.toString, so it must stay in a form that
        // Consent.fromString accepts.
        return Consent.fromString(string)
    }

    // creates an object of type T from JSON string
    private inline fun <reified T> Gson.fromJson(s: String): T {
        return this.fromJson(s, object : TypeToken<T>() {}.type)
    }
}
