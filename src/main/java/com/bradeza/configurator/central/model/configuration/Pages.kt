package com.bradeza.configurator.central.model.configuration

/**
 * What the config file sets for each page of the app.
 */
data class Pages(
    val car: CarPage = CarPage(),
    val ratingApplication: RatingApplication = RatingApplication(),
    val advices: AdvicesPage = AdvicesPage(),
)

/**
 * The car page: each kind of eco advice (its picture and how many to show) and the quotation
 * address.
 */
data class CarPage(
    val generalAdvise: List<SwitchAdviseItem> = emptyList(),
    val accelerationAdvise: List<SwitchAdviseItem> = emptyList(),
    val switchAdvise: List<SwitchAdviseItem> = emptyList(),
    val anticipationAdvise: List<SwitchAdviseItem> = emptyList(),
    val ecoAdviceElecConso: List<SwitchAdviseItem> = emptyList(),
    val ecoAdviceElecConduct: List<SwitchAdviseItem> = emptyList(),
    val ecoAdviceElecTyre: List<SwitchAdviseItem> = emptyList(),
    val cotation: String = "",
)

/**
 * Where the rate prompt sends the user: the store page, or a mail address for feedback.
 */
data class RatingApplication(
    val url: String = "",
    val mail: String = "",
)

data class AdvicesPage(
    val maxSectionNb: Int = 0,
    val contact: AdvicesContact = AdvicesContact(),
)

data class AdvicesContact(
    val display: Boolean = false,
    val urlType: String = "",
    val url: String = "",
)
