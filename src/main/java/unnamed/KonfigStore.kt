package unnamed

import android.content.Context
import com.bradeza.configurator.central.model.configuration.Konfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.io.IOException

/**
 * The stored config file of the build's language, read on first use: the Konfig and the visibility
 * map of its "visibility" section. ConfigRepository sets both to null after storing a new file, so
 * the next read takes the new one.
 */
class KonfigStore private constructor(context: Context) {

    private val context: Context = context.applicationContext

    /**
     * Null while no config file is stored or when the stored one can't be read.
     */
    @Volatile
    var konfig: Konfig? = null
        get() = field ?: readConfigFile()?.let(::parseKonfig)?.also { field = it }

    /**
     * View and tab names mapped to whether they are shown; a name that is absent is shown.
     */
    @Volatile
    var visibilityMap: Map<String, Boolean>? = null
        get() = field ?: readConfigFile()?.let(::parseVisibility)?.also { field = it }

    private fun readConfigFile(): String? = try {
        val fileName = ConfigRepository2.buildConfFileName(BuildVariantStore(AppPreferences.getInstance(context)))
        ConfDao(context).read(fileName)
    } catch (e: IOException) {
        null
    }

    /**
     * MoshiHolder turns a Konfig that fails to parse into null.
     */
    private fun parseKonfig(content: String): Konfig? = try {
        MoshiHolder.moshi.adapter(Konfig::class.java).fromJson(content)
    } catch (e: IOException) {
        null
    } catch (e: RuntimeException) {
        null
    }

    /**
     * The section goes through VisibilityJsonAdapter; a config without one hides nothing.
     */
    private fun parseVisibility(content: String): Map<String, Boolean>? = try {
        val section = (MoshiHolder.moshi.adapter(Any::class.java).fromJson(content) as? Map<*, *>)?.get("visibility")
        if (section == null) emptyMap() else visibilityAdapter.fromJsonValue(section)
    } catch (e: IOException) {
        null
    } catch (e: RuntimeException) {
        null
    }

    companion object {
        private val visibilityAdapter: JsonAdapter<Map<String, Boolean>> = MoshiHolder.moshi.adapter(
                Types.newParameterizedType(Map::class.java, String::class.java, java.lang.Boolean::class.java))

        @Volatile
        private var instance: KonfigStore? = null

        @JvmStatic
        fun getInstance(context: Context): KonfigStore =
                instance ?: synchronized(this) {
                    instance ?: KonfigStore(context).also { instance = it }
                }
    }
}
