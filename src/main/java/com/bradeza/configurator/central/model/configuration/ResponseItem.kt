/*
 * Plain value holder for a URL, its type, and section and question ids, all defaulting to empty or
 * zero.
 */
package com.bradeza.configurator.central.model.configuration

data class ResponseItem(
    val urlType: String  = "",
    val idSection: Int = 0,
    val idQuestion: Int = 0,
    val url: String = "",
)
