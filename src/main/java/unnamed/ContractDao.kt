/*
 * Room access to Contract rows: inserts replace rows whose keys conflict, and deleteAll empties
 * the table.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelderio.contractrepo.models.Contract

@Dao
interface ContractDao {
    /**
     * Returns the row id of the inserted contract.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contract: Contract): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(contracts: List<Contract>): List<Long>

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE from Contract")
    fun deleteAll(): Int
}
