/*
 * Room database for person records, search entries and communication preferences, converted
 * through Converters and exposed as a single lazily built instance. On the first call, getInstance
 * fetches a key from EncryptionKeys and passes it with the file name Persons.db to
 * DatabaseBuilder.buildAndRekeyIfNeeded. Every later call returns that same object, so all three
 * DAOs come from one database.
 */
package com.pelderio.personrepo

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.pelderio.personrepo.models.CommunicationPreference
import com.pelderio.personrepo.models.GPerson
import unnamed.AppPreferences
import unnamed.CommunicationPreferenceDao
import unnamed.Converters
import unnamed.DatabaseBuilder
import unnamed.EncryptionKeys
import unnamed.PersonDao
import unnamed.SearchDao
import unnamed.SearchEntity

@Database(
    entities = [
        GPerson::class,
        SearchEntity::class,
        CommunicationPreference::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)

abstract class PersonsDatabase : RoomDatabase() {
    abstract fun personDao(): PersonDao

    abstract fun searchDao(): SearchDao

    abstract fun communicationPreferenceDao(): CommunicationPreferenceDao

    companion object {

        @Volatile
        private var INSTANCE: PersonsDatabase? = null

        @JvmStatic
        fun getInstance(context: Context, prefs: AppPreferences): PersonsDatabase {
            // Double-checked locking builds the database at most once; context and prefs passed on
            // later calls are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context, prefs).also {
                    INSTANCE = it
                }
            }
        }

        private fun buildDatabase(context: Context, appPreferences: AppPreferences): PersonsDatabase {
            val secretKey = EncryptionKeys.getEncryptionKey(context)
            return DatabaseBuilder.buildAndRekeyIfNeeded(
                context = context,
                prefs = appPreferences,
                klass = PersonsDatabase::class.java,
                dbFileName = "Persons.db",
                secretKey = secretKey
            )
        }
    }
}
