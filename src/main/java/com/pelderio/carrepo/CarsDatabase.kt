package com.pelderio.carrepo

import android.content.Context
import androidx.room.RoomDatabase
import unnamed.AppPreferences
import unnamed.CarDao
import unnamed.DatabaseBuilder
import unnamed.EncryptionKeys

/**
 * The user's garage (table `cars`) in Cars.db, keyed with the app's encryption key.
 */
abstract class CarsDatabase : RoomDatabase() {
    abstract fun carDao(): CarDao

    companion object {

        @Volatile
        private var INSTANCE: CarsDatabase? = null

        /**
         * One instance per process; later calls ignore their context and prefs.
         */
        @JvmStatic
        fun getInstance(context: Context, prefs: AppPreferences): CarsDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context, prefs).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context, prefs: AppPreferences): CarsDatabase {
            return DatabaseBuilder.buildAndRekeyIfNeeded(
                    context = context,
                    prefs = prefs,
                    klass = CarsDatabase::class.java,
                    dbFileName = "Cars.db",
                    secretKey = EncryptionKeys.getEncryptionKey(context))
        }
    }
}
