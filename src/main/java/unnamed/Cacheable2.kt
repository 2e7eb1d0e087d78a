package unnamed

import com.pelderio.shared.repository.DataApiSource

/**
 * A record kept in the local database: when it was last fetched, and from which API.
 */
interface Cacheable2 {
    var lastUpdateTimeInMilli: Long
    val apiSource: DataApiSource
}
