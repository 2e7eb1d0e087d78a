package com.bradeza.configurator.central.model.configuration

/**
 * The app's config file: the servers, the settings, what each page shows, the input rules and
 * the contact channels.
 */
data class Konfig(
    val servers: Servers,
    val settings: Settings,
    val pages: Pages = Pages(),
    val regex: ValidationRegex = ValidationRegex(),
    val contact: Contact = Contact(),
    val booking: Booking = Booking(),
    val instabug: InstabugConfig? = null,
    val responseItems: List<ResponseItem> = emptyList(),
) {
    /**
     * The sign-in service this build talks to: this is a prod build, so the prod target when the
     * file names one.
     */
    val gigyaTarget: TargetApi
        get() = servers.gigyaProd ?: servers.gigya
}

/**
 * The patterns that the input fields are checked against.
 */
data class ValidationRegex(
    val email: String = "",
    val password: String = "",
    val name: String = "",
    val city: String = "",
    val postalCode: String = "",
    val phone: String = "",
    val mobilePhone: String = "",
    val vin: String = "",
    val registrationNumber: String = "",
)

/**
 * The page where a maintenance appointment is booked.
 */
data class Booking(
    val url: String = "",
)

data class InstabugConfig(
    val enabled: Boolean = false,
)
