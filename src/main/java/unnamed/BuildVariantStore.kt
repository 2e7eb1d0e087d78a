/*
 * Saves the chosen build language variant as JSON in AppPreferences and reads it back, falling
 * back to a lazily built default when nothing is stored. The country, language and locale
 * properties each read and parse the stored value again on every access, so they always reflect
 * the latest storeBuildVariant call.
 */
package unnamed

import com.bradeza.configurator.central.helpers.BuildLangVariant
import com.squareup.moshi.JsonAdapter
import java.util.Locale

class BuildVariantStore(val preferencesManager: AppPreferences) {

    fun retrieveBuildVariant(): BuildLangVariant {
        val buildLangVariantString = preferencesManager.getString(BUILD_LANG_VARIANT)
        // A stored string that Moshi decodes to null also yields the default, but malformed JSON
        // makes fromJson throw instead.
        return buildLangVariantString
                ?.let { MoshiHolder.moshi.adapter(BuildLangVariant::class.java).fromJson(it) }
                ?: ORIGINAL_BUILD_LANG_VARIANT
    }

    fun storeBuildVariant(buildLangVariant: BuildLangVariant) {
        val buildLangVariantString = adapter.toJson(buildLangVariant)
        preferencesManager.setStringSynchronously(BUILD_LANG_VARIANT, buildLangVariantString)
    }

    /**
     * Throws if the stored variant has no country; the default locale's rules are used for
     * uppercasing.
     */
    val buildCountry: String
        get() = retrieveBuildVariant().country!!.toUpperCase()

    val buildLanguage: String
        get() = retrieveBuildVariant().lang!!.toLowerCase()

    val locale: Locale
        get() = retrieveBuildVariant().toLocale()

    /**
     * @return List of language variants available.
     */
    val availableBuildLangVariants: List<BuildLangVariant>
        get() = BuildLangVariant.getAvailableBuildLangVariants("prod")

    /**
     * @return true if several language variants are available.
     */
    fun hasSeveralLangVariants(): Boolean = availableBuildLangVariants.size > 1

    companion object {
        const val BUILD_LANG_VARIANT = "BUILD_LANG_VARIANT"

        private val ORIGINAL_BUILD_LANG_VARIANT: BuildLangVariant by lazy {
            BuildLangVariant.fromDefault()
        }

        private val adapter: JsonAdapter<BuildLangVariant> = MoshiHolder.moshi.adapter(BuildLangVariant::class.java)
    }
}
