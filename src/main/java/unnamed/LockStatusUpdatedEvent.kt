package unnamed

/**
 * Published on EventBus2 when a lock or unlock order for the car has gone through.
 */
data class LockStatusUpdatedEvent(val vin: String, val locked: Boolean?, val updateTime: String?)
