package unnamed

import com.pelderio.shared.repository.DataApiSource

/**
 * A record kept in the local database: when it was last fetched, and from which API.
 */
interface Cacheable2 {
    var lastUpdateTimeInMilli: Long
    val apiSource: DataApiSource

    /**
     * Stored longer ago than its source's cache duration.
     */
    val isDataTooOld: Boolean
        get() = System.currentTimeMillis() - lastUpdateTimeInMilli > apiSource.cacheDurationInMilli

    companion object {
        /**
         * Nothing stored, or stored too long ago.
         */
        @JvmStatic
        fun shouldBeFetched(data: Cacheable2?): Boolean = data == null || data.isDataTooOld
    }
}
