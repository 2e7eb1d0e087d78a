package offerrepo

import android.content.Context
import androidx.room.RoomDatabase
import unnamed.AppPreferences
import unnamed.DatabaseBuilder
import unnamed.EncryptionKeys
import unnamed.OfferDao

/**
 * The user's and cars' commercial offers (table `offer`) in Offers.db, keyed with the app's
 * encryption key.
 */
abstract class OffersDatabase : RoomDatabase() {
    abstract fun offerDao(): OfferDao

    companion object {

        @Volatile
        private var INSTANCE: OffersDatabase? = null

        /**
         * One instance per process; later calls ignore their context and prefs.
         */
        @JvmStatic
        fun getInstance(context: Context, prefs: AppPreferences): OffersDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context, prefs).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context, prefs: AppPreferences): OffersDatabase {
            return DatabaseBuilder.buildAndRekeyIfNeeded(
                    context = context,
                    prefs = prefs,
                    klass = OffersDatabase::class.java,
                    dbFileName = "Offers.db",
                    secretKey = EncryptionKeys.getEncryptionKey(context))
        }
    }
}
