package unnamed

/**
 * An equipment or option of the car; optional tells the options from the standard equipments.
 */
data class EquipmentOption(
        val code: String?,
        val description: String?,
        val label: String?,
        val group: String?,
        val optional: Boolean
)
