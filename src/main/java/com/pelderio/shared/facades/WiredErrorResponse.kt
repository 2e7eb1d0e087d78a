package com.pelderio.shared.facades

/**
 * The error body of the commerce API: its type and messages, each with a code such as
 * "err.func.wired.notFound".
 */
data class WiredErrorResponse(val type: String? = null, val messages: List<WiredErrorMessage>? = null) {

    /** The wording key of the error: the code of its first message, null when it has none. */
    fun getWordingKey(): String? = messages?.firstOrNull()?.code
}

data class WiredErrorMessage(val code: String? = null, val message: String? = null)
