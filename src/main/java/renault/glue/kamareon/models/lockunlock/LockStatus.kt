package renault.glue.kamareon.models.lockunlock

/**
 * Whether the car's doors are locked, as the car gateway last heard it.
 */
data class LockStatus(
        val locked: Boolean? = null,
        val lastUpdateTime: String? = null
)
