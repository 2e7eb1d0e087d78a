package com.accenture.bradeza.activities.common.exceptions

/**
 * The signed-in person has no email address to sign in with again.
 */
class NoEmailError(message: String) : Exception(message)
