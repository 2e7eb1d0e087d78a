package com.bradeza.configurator.central.helpers

import java.util.Locale

/**
 * A language the app can run in, with its country: it names the config and wording files and the
 * locale sent to the wired API. Stored as JSON (BuildVariantStore), so only country and lang are
 * kept.
 */
data class BuildLangVariant(
    val country: String?,
    val lang: String?,
) {
    /**
     * The language's own name, as the language spinners show it: "hrvatski" for hr.
     */
    val languageDisplay: String?
        get() = lang?.let { toLocale().getDisplayLanguage(toLocale()) }

    fun toLocale(): Locale = Locale(lang.orEmpty(), country.orEmpty())

    /**
     * The locale as the wired API takes it: "hr-HR".
     */
    fun toNoSpaceString(): String = "${lang.orEmpty().lowercase()}-${country.orEmpty().uppercase()}"

    /**
     * What a plain ArrayAdapter shows: the language name and the country, "Hrvatski (HR)".
     */
    override fun toString(): String =
        "${languageDisplay.orEmpty().replaceFirstChar { it.titlecase(toLocale()) }} (${country.orEmpty()})"

    companion object {
        /**
         * This build is the Croatian one (the prodCroatia flavour).
         */
        private val CROATIAN = BuildLangVariant(country = "HR", lang = "hr")

        /**
         * The languages each environment of this build offers.
         */
        private val VARIANTS_BY_ENVIRONMENT = mapOf("prod" to listOf(CROATIAN))

        /**
         * The language the build starts in until the user picks another one.
         */
        @JvmStatic
        fun fromDefault(): BuildLangVariant = CROATIAN

        /**
         * An environment the build does not know offers the default language only.
         */
        @JvmStatic
        fun getAvailableBuildLangVariants(environment: String): List<BuildLangVariant> =
            VARIANTS_BY_ENVIRONMENT[environment] ?: listOf(fromDefault())
    }
}
