package com.accenture.bradeza.models.advices

import java.io.Serializable

/**
 * An eco-driving advice card: its texts, its type, and the picture and number of tips the
 * configuration gives for that type (filled in when the card is shown).
 */
class Advice(
        @JvmField var title: String?,
        @JvmField var description: String?,
        @JvmField var link: String?,
        @JvmField var url: String?,
        @JvmField var type: AdviceType?
) : Serializable {

    @JvmField
    var maxAdviseNb: Int = 0

    @JvmField
    var placeholderRes: Int = 0

    companion object {
        private const val serialVersionUID = 1L
    }
}
