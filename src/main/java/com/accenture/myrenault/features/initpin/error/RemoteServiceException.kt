package com.accenture.myrenault.features.initpin.error

/**
 * A remote service (an order the car gateway passes on to the car) that failed.
 */
class RemoteServiceException(message: String?) : Exception(message)
