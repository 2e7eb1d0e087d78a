package com.bradeza.configurator.central.model.configuration

/**
 * The contact page: the call-center channels and the assistance line.
 */
data class Contact(
    val callCenter: CallCenter? = null,
    val renaultAssistance: RenaultAssistance = RenaultAssistance(),
)

data class CallCenter(
    val channels: List<ChannelsItem> = emptyList(),
)

/**
 * One way to reach the call center: type says which (phone, mail...), value where.
 */
data class ChannelsItem(
    val type: String = "",
    val value: String = "",
)
