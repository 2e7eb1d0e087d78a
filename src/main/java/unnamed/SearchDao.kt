/*
 * Room queries over cached searches, each scoped by accountId. Text search matches the query as a
 * substring of either text column, and the recent list is ordered newest first by
 * lastUpdateTimeInMilli.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface SearchDao {

    /**
     * REPLACE overwrites a row with the same id. The returned Long is the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearch(search: SearchEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateSearch(searchEntity: SearchEntity)

    @Delete
    fun delete(vararg searchEntity: SearchEntity)

    /**
     * The query is placed between % wildcards, so any % or _ it contains also acts as a wildcard.
     * Rows come back in no stated order, capped at limit.
     */
    @Query("SELECT * FROM search WHERE accountId = :accountId AND ((primaryText LIKE '%' || :query || '%') OR (secondaryText LIKE '%' || :query || '%')) LIMIT :limit")
    fun findSearchList(accountId: String, query: String, limit: Int): Flowable<List<SearchEntity>>

    @Query("SELECT * FROM search WHERE accountId = :accountId ORDER BY lastUpdateTimeInMilli DESC LIMIT :limit")
    fun getPreviousRecentSearchList(accountId: String, limit: Int): Flowable<List<SearchEntity>>

    @Query("DELETE FROM search WHERE accountId = :id")
    fun deleteAllSearchesOfAccount(id: String)
}
