package unnamed

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import java.security.MessageDigest

/**
 * Opens the app's Room databases by file name, each tied to the key its caller passes (an empty key
 * for a database kept in the clear). No SQLite cipher is on the class path, so the pages are
 * written in the clear; what the key decides is which data the file may serve.
 */
object DatabaseBuilder {

    /**
     * The SHA-256 of the key a file was opened with is kept in the preferences under this prefix and
     * the file name; the key itself is never stored.
     */
    private const val KEY_DIGEST_PREFIX = "DATABASE_KEY_DIGEST_"

    /**
     * A file opened before under another key is dropped first, as an encrypted file would be
     * unreadable under the new key, and the database starts over under the new one. A file with
     * no recorded key (first run) is taken over as it is.
     */
    @JvmStatic
    fun <T : RoomDatabase> buildAndRekeyIfNeeded(context: Context, prefs: AppPreferences,
                                                 klass: Class<T>, dbFileName: String,
                                                 secretKey: String): T {
        rekeyIfNeeded(context, prefs, dbFileName, secretKey)
        // The tree ships no migrations: a schema change rebuilds the tables, whose rows are copies
        // of server data that the repositories fetch again.
        return Room.databaseBuilder(context.applicationContext, klass, dbFileName)
                .fallbackToDestructiveMigration()
                .build()
    }

    private fun rekeyIfNeeded(context: Context, prefs: AppPreferences, dbFileName: String, secretKey: String) {
        val prefKey = KEY_DIGEST_PREFIX + dbFileName
        val digest = sha256(secretKey)
        val recorded = prefs.getString(prefKey)
        if (digest != recorded) {
            if (recorded != null) {
                context.deleteDatabase(dbFileName)
            }
            // Committed before the file is opened, so a crash cannot leave data under an unrecorded key.
            prefs.setStringSynchronously(prefKey, digest)
        }
    }

    private fun sha256(value: String): String =
            MessageDigest.getInstance("SHA-256")
                    .digest(value.toByteArray(Charsets.UTF_8))
                    .joinToString("") { String.format("%02x", it) }
}

/**
 * Same as [DatabaseBuilder.buildAndRekeyIfNeeded], under the argument names the contract database
 * uses.
 */
fun <T : RoomDatabase> buildAndRekeyIfNeeded(context: Context, prefs: AppPreferences, klass: Class<T>,
                                             name: String, password: String): T =
        DatabaseBuilder.buildAndRekeyIfNeeded(context, prefs, klass, name, password)
