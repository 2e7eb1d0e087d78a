package renault.glue.kamareon

import android.content.Context
import androidx.room.RoomDatabase
import unnamed.AppPreferences
import unnamed.CarLocationDao
import unnamed.DatabaseBuilder
import unnamed.EncryptionKeys
import unnamed.CockpitDao

/**
 * Local copy of the car gateway's data (cockpit readings and car locations) in Kamareon.db, keyed
 * with the app's encryption key like the other databases of the user's data.
 */
abstract class KamareonDatabase : RoomDatabase() {
    abstract fun cockpitDao(): CockpitDao

    abstract fun carLocationDao(): CarLocationDao

    companion object {

        @Volatile
        private var INSTANCE: KamareonDatabase? = null

        /**
         * One instance per process; later calls ignore their context and prefs.
         */
        @JvmStatic
        fun getInstance(context: Context, prefs: AppPreferences): KamareonDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context, prefs).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context, prefs: AppPreferences): KamareonDatabase {
            return DatabaseBuilder.buildAndRekeyIfNeeded(
                    context = context,
                    prefs = prefs,
                    klass = KamareonDatabase::class.java,
                    dbFileName = "Kamareon.db",
                    secretKey = EncryptionKeys.getEncryptionKey(context))
        }
    }
}
