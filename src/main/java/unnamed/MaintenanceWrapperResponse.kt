/*
 * Groups the maintenances of one year and month; a missing year or month stays 0.
 */
package unnamed

import com.google.gson.annotations.SerializedName
data class MaintenanceWrapperResponse(
    @SerializedName("year")
    var year: Int = 0,

    @SerializedName("month")
    var month: Int = 0,

    @SerializedName("maintenances")
    var maintenances: List<Maintenance> = ArrayList()
)
