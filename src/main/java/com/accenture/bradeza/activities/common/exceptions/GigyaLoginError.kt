package com.accenture.bradeza.activities.common.exceptions

/**
 * A sign-in to the account service that answered with a non-zero [errorCode] (403042: wrong
 * email or password).
 */
class GigyaLoginError(val errorCode: Int?) : Exception("Login failed with error code $errorCode")
