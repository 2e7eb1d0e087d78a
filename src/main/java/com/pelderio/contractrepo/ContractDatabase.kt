/*
 * Provides one process-wide Room database for contracts, created lazily through
 * buildAndRekeyIfNeeded with the file name Contract.db and a password from EncryptionKeys. Once
 * the instance exists, getInstance ignores the context and prefs passed to it.
 */
package com.pelderio.contractrepo

import android.content.Context
import androidx.room.RoomDatabase
import unnamed.AppPreferences
import unnamed.ContractDao
import unnamed.EncryptionKeys
import unnamed.buildAndRekeyIfNeeded

abstract class ContractDatabase : RoomDatabase() {
    abstract fun contractDao(): ContractDao

    companion object {

        @Volatile
        private var instance: ContractDatabase? = null

        @JvmStatic
        fun getInstance(context: Context, prefs: AppPreferences): ContractDatabase {
            // The volatile read skips the lock once the database is built. The second check inside
            // synchronized stops two threads that both passed the first check from building two
            // databases.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context, prefs).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context, prefs: AppPreferences): ContractDatabase {
            return buildAndRekeyIfNeeded<ContractDatabase>(
                    context = context,
                    prefs = prefs,
                    klass = ContractDatabase::class.java,
                    name = "Contract.db",
                    password = EncryptionKeys.getEncryptionKey(context))
        }
    }
}
