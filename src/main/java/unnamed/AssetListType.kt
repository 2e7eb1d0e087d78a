/*
 * Captures the generic type List<Asset> so Gson can deserialize JSON into it.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.bradeza.offerrepo.models.Asset

class AssetListType : TypeToken<List<Asset>>()
