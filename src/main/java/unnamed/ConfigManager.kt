package unnamed

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.io.IOException

/**
 * The wording of the build's language: the texts of the stored wording file by key, read on first
 * use. ConfigRepository sets it to null after storing a new file, so the next read takes the new
 * one.
 */
class ConfigManager private constructor(context: Context) {

    private val context: Context = context.applicationContext

    /**
     * Null while no wording file is stored or when the stored one can't be read.
     */
    @Volatile
    var wording: Map<String, String>? = null
        get() = field ?: readWording()?.also { field = it }

    private fun readWording(): Map<String, String>? = try {
        val fileName = ConfigRepository2.buildWordingFileName(BuildVariantStore(AppPreferences.getInstance(context)))
        wordingAdapter.fromJson(WordingDao(context).read(fileName))
    } catch (e: IOException) {
        null
    } catch (e: RuntimeException) {
        null
    }

    companion object {
        private val wordingAdapter: JsonAdapter<Map<String, String>> = MoshiHolder.moshi.adapter(
                Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))

        @Volatile
        private var instance: ConfigManager? = null

        @JvmStatic
        fun getInstance(context: Context): ConfigManager =
                instance ?: synchronized(this) {
                    instance ?: ConfigManager(context).also { instance = it }
                }

        /*
         * Java callers reach the same getInstance through these names as well.
         */
        @JvmField
        val INSTANCE_HOLDER: Companion = this

        @JvmField
        val FACTORY: Companion = this

        @JvmField
        val holder: Companion = this

        @JvmField
        val instanceProvider: Companion = this

        @JvmField
        val provider: Companion = this
    }
}
