package com.accenture.myrenault.features.navigation.gas

/**
 * A place search that found nothing around the searched position.
 */
class NoResultsException(message: String?) : Exception(message)
