package com.accenture.bradeza.models.advices

import com.bradeza.configurator.central.model.configuration.Konfig

/**
 * Enumeration used to select the type of advice according to the case.
 *
 * @param type String that give the name of api for this advice.
 * @param prefixWordingKey Key to get wordings title and text for this advice.
 */
enum class AdviceType(val type: String, val prefixWordingKey: String) {
    /**
     * Declaration of overall rating advice.
     */
    OverallRating("overall rating", "general_advise") {
        // Only the first element of the configured list is used, so its position in the
        // configuration decides which picture shows; later elements are ignored.
        override fun getImageUrl(konfig: Konfig): String {
            // Indexing [0] on an empty list would throw, so the emptiness check must come first;
            // an empty list yields "" as the documented no-image value.
            if (!konfig.pages.car.generalAdvise.isEmpty()) {
                return konfig.pages.car.generalAdvise[0].picture
            }
            return ""
        }

        // Same first-element rule as the picture: the maximum is read from element 0 only, even if
        // the list holds several entries.
        override fun getMaxAdviseNb(konfig: Konfig): Int {
            if (!konfig.pages.car.generalAdvise.isEmpty()) {
                return konfig.pages.car.generalAdvise[0].maxAdviseNb
            }
            // 0 is the documented "nothing configured" result, returned instead of throwing on an
            // empty list.
            return 0
        }
    },
    /**
     * Declaration of acceleration advice.
     */
    Acceleration("acceleration", "acceleration_advise") {
        override fun getImageUrl(konfig: Konfig): String {
            // Each entry guards its own list separately, so a missing list for one advice type
            // doesn't affect the others.
            if (!konfig.pages.car.accelerationAdvise.isEmpty()) {
                return konfig.pages.car.accelerationAdvise[0].picture
            }
            return ""
        }

        override fun getMaxAdviseNb(konfig: Konfig): Int {
            if (!konfig.pages.car.accelerationAdvise.isEmpty()) {
                return konfig.pages.car.accelerationAdvise[0].maxAdviseNb
            }
            return 0
        }
    },
    /**
     * Declaration of gear shift advice.
     */
    GearShift("gear shift", "switch_advise") {
        override fun getImageUrl(konfig: Konfig): String {
            // GearShift reads switchAdvise, in line with its "switch_advise" wording key rather
            // than its enum name.
            if (!konfig.pages.car.switchAdvise.isEmpty()) {
                return konfig.pages.car.switchAdvise[0].picture
            }
            return ""
        }

        override fun getMaxAdviseNb(konfig: Konfig): Int {
            if (!konfig.pages.car.switchAdvise.isEmpty()) {
                return konfig.pages.car.switchAdvise[0].maxAdviseNb
            }
            return 0
        }
    },
    /**
     * Declaration of anticipation advice.
     */
    Anticipation("anticipation", "anticipation_advise") {
        override fun getImageUrl(konfig: Konfig): String {
            if (!konfig.pages.car.anticipationAdvise.isEmpty()) {
                return konfig.pages.car.anticipationAdvise[0].picture
            }
            return ""
        }

        override fun getMaxAdviseNb(konfig: Konfig): Int {
            if (!konfig.pages.car.anticipationAdvise.isEmpty()) {
                return konfig.pages.car.anticipationAdvise[0].maxAdviseNb
            }
            return 0
        }
    },
    /**
     * Declaration of electric driving conduct advice.
     */
    ElectricConduct("electric.conduct", "eco_advice_elec_conduct") {
        override fun getImageUrl(konfig: Konfig): String {
            // The entries below repeat the same pattern; a new entry needs both overrides, as the
            // compiler enforces for the abstract members.
            if (!konfig.pages.car.ecoAdviceElecConduct.isEmpty()) {
                return konfig.pages.car.ecoAdviceElecConduct[0].picture
            }
            return ""
        }

        override fun getMaxAdviseNb(konfig: Konfig): Int {
            if (!konfig.pages.car.ecoAdviceElecConduct.isEmpty()) {
                return konfig.pages.car.ecoAdviceElecConduct[0].maxAdviseNb
            }
            return 0
        }
    },
    /**
     * Declaration of electric driving tyre advice.
     */
    ElectricTyre("electric.tyre", "eco_advice_elec_tyre") {
        override fun getImageUrl(konfig: Konfig): String {
            if (!konfig.pages.car.ecoAdviceElecTyre.isEmpty()) {
                return konfig.pages.car.ecoAdviceElecTyre[0].picture
            }
            return ""
        }

        override fun getMaxAdviseNb(konfig: Konfig): Int {
            if (!konfig.pages.car.ecoAdviceElecTyre.isEmpty()) {
                return konfig.pages.car.ecoAdviceElecTyre[0].maxAdviseNb
            }
            return 0
        }
    },
    /**
     * Declaration of electric driving conso advice.
     */
    ElectricConso("electric.conso", "eco_advice_elec_conso") {
        override fun getImageUrl(konfig: Konfig): String {
            if (!konfig.pages.car.ecoAdviceElecConso.isEmpty()) {
                return konfig.pages.car.ecoAdviceElecConso[0].picture
            }
            return ""
        }

        override fun getMaxAdviseNb(konfig: Konfig): Int {
            if (!konfig.pages.car.ecoAdviceElecConso.isEmpty()) {
                return konfig.pages.car.ecoAdviceElecConso[0].maxAdviseNb
            }
            return 0
        }
    };


    /**
     * Return the url of image for the advice according to the car configurator.
     * @param konfig The car configurator from which the url of image is extracted.
     * @return The url of the image for this advice, or an empty string if there is none.
     */
    abstract fun getImageUrl(konfig: Konfig) : String
    /**
     * Return the maximum mark for the advice according to the konfig.
     * @param konfig The car configurator from which the maximum mark is extracted.
     * @return The maximum mark for this advice, or 0 if there is none.
     */
    abstract fun getMaxAdviseNb(konfig: Konfig) : Int

}
