/*
 * Gson model of one service record. With no defaults there is no no-argument constructor, so a
 * field missing from the JSON ends up null even where its type is non-null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ServiceHistory(
    @SerializedName("date") val date: Date?,
    @SerializedName("origin") val origin: String,
    @SerializedName("title") val title: CodeLabeled,
    @SerializedName("subTitle") val subTitle: CodeLabeled,
    @SerializedName("items") val items:List<Any>,
    @SerializedName("mileage") val mileage: Int,
    @SerializedName("dealerId") val dealerId: String,
    @SerializedName("underWarranty") val underWarranty: Boolean,
)
