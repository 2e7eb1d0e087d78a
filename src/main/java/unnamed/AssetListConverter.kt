/*
 * Room type converter that stores a list of Asset as one JSON string column through Gson and reads
 * it back, mapping null to null in both directions.
 */
package unnamed

import com.google.gson.Gson
import com.bradeza.offerrepo.models.Asset
import androidx.room.TypeConverter

class AssetListConverter {

    @TypeConverter
    fun assetListToString(assetList: List<Asset>?): String? {
        if (assetList != null) {
            return Gson().toJson(assetList)
        }

        return null
    }

    @TypeConverter
    fun stringToAssetList(string: String?): List<Asset>? {
        if (string != null) {

            return Gson().fromJson(
                string,
                AssetListType().type
            )
        }

        return null
    }
}
