/*
 * One Room row in the search table, keyed by id. lastUpdateTimeInMilli defaults to 0, fulfils
 * Cacheable and drives recency ordering.
 */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search")
data class SearchEntity(
    @PrimaryKey val id: String,
    val accountId: String,
    override var lastUpdateTimeInMilli: Long = 0,
    var primaryText: String?,
    var secondaryText: String?,
    var latitude: Double,
    var longitude: Double
) : Cacheable
