/*
 * Gson model of a maintenance reply for one vin, with past and upcoming maintenances grouped by
 * month. Mileage values stay strings. Because every field has a default, Kotlin generates a
 * no-argument constructor, so fields missing from the JSON keep these defaults, while an explicit
 * JSON null still overwrites them.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DynamicMaintenanceResponse(
    @SerializedName("vin")
    var vin: String = "",

    @SerializedName("previousMaintenances")
    var previousMaintenances: List<MaintenanceWrapperResponse> = ArrayList(),

    @SerializedName("calculatedAnnualMileage")
    var calculatedAnnualMileage: String? = null,

    @SerializedName("mileageSource")
    var mileageSource: String? = null,

    @SerializedName("upcomingMaintenances")
    var upcomingMaintenances: List<MaintenanceWrapperResponse> = ArrayList(),

    @SerializedName("mileage")
    var mileage: String? = null,

    @SerializedName("declaredAnnualMileage")
    var declaredAnnualMileage: String? = null,

    @SerializedName("mileageDate")
    var mileageDate: String? = null
)
