/*
 * Room database holding Maintenance rows, with date fields stored through DateConverters, handed
 * out as one shared instance. Callers go through getInstance, which builds the database on first
 * use via DatabaseBuilder on the file Maintenance.db and returns that same object on every later
 * call.
 */
package com.pelderio.maintenancerepo

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import unnamed.AppPreferences
import unnamed.DatabaseBuilder
import unnamed.DateConverters
import unnamed.Maintenance
import unnamed.MaintenanceDao

@Database(
    entities = [
        Maintenance::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(DateConverters::class)

abstract class MaintenanceDatabase : RoomDatabase() {
    abstract fun maintenanceDao(): MaintenanceDao

    companion object {

        @Volatile
        private var INSTANCE: MaintenanceDatabase? = null

        @JvmStatic
        fun getInstance(context: Context, prefs: AppPreferences): MaintenanceDatabase {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside synchronized stops two threads that both saw null from
            // building twice. Context and prefs from later calls are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context, prefs).also {
                    INSTANCE = it
                }
            }
        }

        private fun buildDatabase(context: Context, appPreferences: AppPreferences): MaintenanceDatabase {
            val secretKey = ""
            return DatabaseBuilder.buildAndRekeyIfNeeded(
                context = context,
                prefs = appPreferences,
                klass = MaintenanceDatabase::class.java,
                dbFileName = "Maintenance.db",
                secretKey = secretKey
            )
        }
    }
}
