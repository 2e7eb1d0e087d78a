/*
 * Room interface that inserts Maintenance rows singly or in bulk, replacing rows whose keys
 * conflict, and returns the ids of the inserted rows.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface MaintenanceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(maintenance: Maintenance): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(maintenances: List<Maintenance>): List<Long>
}
