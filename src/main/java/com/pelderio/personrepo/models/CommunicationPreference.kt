/*
 * Room entity for one consent setting of a person, described by purpose, scope and type, with the
 * value column indexed. It reports CommunicationPreferences as its apiSource and carries
 * lastUpdateTimeInMilli, which defaults to 0, both from Cacheable2.
 */
package com.pelderio.personrepo.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.pelderio.shared.repository.DataApiSource
import unnamed.Cacheable2

@Entity(
    tableName = "communication_preference",
    indices = [Index(value = ["value"], name = "commPref_index")]
)
data class CommunicationPreference(
    @ColumnInfo(name = "person_id") val personId: String,
    @ColumnInfo(name = "purpose_type") val purposeType: String,
    @ColumnInfo(name = "scope_type") val scopeType: String,
    val type: String,
    var value: Consent,
    @ColumnInfo(name = "display_value") val displayValue: String?,
    override var lastUpdateTimeInMilli: Long = 0
) : Cacheable2 {

    override val apiSource : DataApiSource get() = DataApiSource.CommunicationPreferences

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy; null before insert
     * lets Room generate the key.
     */
    @PrimaryKey(autoGenerate = true) var id: Long? = null

    enum class Consent(val label: String = "") {
        UNDEFINED("UNDEFINED"),
        YES("YES"),
        NO("NO");

        override fun toString(): String {
            return label
        }

        companion object {
            /**
             * Exact, case-sensitive match on the labels; other text such as "yes" gives null
             * rather than a default.
             */
            fun fromString(string: String): Consent? {
                return when(string) {
                    "UNDEFINED" -> UNDEFINED
                    "YES" -> YES
                    "NO" -> NO
                    else -> null
                }
            }
        }
    }
}
