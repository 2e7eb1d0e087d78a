/*
 * Gson wrapper holding the list of service records under services.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ServiceHistoryResponse(
    @SerializedName("services") val services: List<ServiceHistory>,
)
