package renault.glue.kamareon.models.mileage

/**
 * The mileage the car reports, one record per vin; lastUpdateDate ("yyyy/MM/dd HH:mm:ss") is set
 * when it is stored.
 */
data class DynamicMileage(
        var vin: String = "",
        var dynamicMileageValue: Int? = null,
        var lastUpdateDate: String? = null
)
