package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * One private shared-preferences file. Writes are applied in the background when useApply is true
 * and committed on the spot otherwise.
 */
class PreferenceStore2(context: Context, fileName: String) {

    private val preferences: SharedPreferences =
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /**
     * useApply only matters to writes: a read never changes the file.
     */
    fun getString(key: String, defValue: String?, @Suppress("UNUSED_PARAMETER") useApply: Boolean): String? =
            preferences.getString(key, defValue)

    fun setString(key: String, value: String?, useApply: Boolean) {
        write(preferences.edit().putString(key, value), useApply)
    }

    /**
     * Always commits, so the value is on disk when this returns, whatever useApply says.
     */
    fun setStringSynchronously(key: String, value: String?, @Suppress("UNUSED_PARAMETER") useApply: Boolean) {
        preferences.edit().putString(key, value).commit()
    }

    fun getLong(key: String, defValue: Long, @Suppress("UNUSED_PARAMETER") useApply: Boolean): Long =
            preferences.getLong(key, defValue)

    fun setLong(key: String, value: Long, useApply: Boolean) {
        write(preferences.edit().putLong(key, value), useApply)
    }

    /**
     * A missing key reads as null, not as an empty set.
     */
    fun getStringSet(key: String, @Suppress("UNUSED_PARAMETER") useApply: Boolean): Set<String>? =
            preferences.getStringSet(key, null)

    fun setStringSet(key: String, value: Set<String>?, useApply: Boolean) {
        write(preferences.edit().putStringSet(key, value), useApply)
    }

    /**
     * A missing key reads as false.
     */
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun setBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    private fun write(editor: SharedPreferences.Editor, useApply: Boolean) {
        if (useApply) {
            editor.apply()
        } else {
            editor.commit()
        }
    }
}
