package unnamed

import com.bradeza.configurator.central.model.configuration.Konfig

/**
 * Checks what the user types against the input rules of the config file. The splash screen sets
 * konfig once the config is loaded; a field without a rule accepts any text.
 */
object RegexValidator {

    @JvmField
    var konfig: Konfig? = null

    /**
     * The address typed for a forgotten password: not empty, and an e-mail by the config's rule.
     */
    @JvmStatic
    fun isValid(email: String): Boolean = email.isNotEmpty() && isValid("email", email)

    /**
     * fieldType is one of the form field types of CustomTextWatcher; any other throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun isValid(fieldType: String, text: String): Boolean {
        val rules = konfig?.regex
        val pattern = when (fieldType) {
            "firstname", "lastname" -> rules?.name
            "email" -> rules?.email
            "password" -> rules?.password
            "mobile_phone" -> rules?.mobilePhone
            "vin" -> rules?.vin
            "registration_number" -> rules?.registrationNumber
            "postal_code" -> rules?.postalCode
            "city" -> rules?.city
            // The config file has no rule for these.
            "national_id", "address", "county" -> null
            else -> throw IllegalArgumentException("FormValidator.isValid method must implement one of FieldType.")
        }
        return pattern.isNullOrEmpty() || RegexValidator2().isMatchingRegEx(pattern, text)
    }
}
