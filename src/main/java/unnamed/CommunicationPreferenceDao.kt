/*
 * Room data access for communication preferences stored in the communications table and keyed by
 * the person_id column. Every insert and update uses IGNORE, so a conflicting row is skipped
 * instead of failing the call, and findByPerson streams one person's rows.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelderio.personrepo.models.CommunicationPreference
import io.reactivex.Flowable

@Dao
interface CommunicationPreferenceDao {

    /**
     * Returns the new row id, or -1 when a conflict made SQLite ignore the row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(communication: CommunicationPreference?): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(vararg communications: CommunicationPreference?): List<Long?>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(communications: List<CommunicationPreference?>): List<Long?>

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateAll(vararg communications: CommunicationPreference?)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateAll(communications: List<CommunicationPreference?>)

    @Query("DELETE FROM communications WHERE communications.person_id =  :personId")
    fun deleteByPerson(personId: String)


    /**
     * The Flowable runs the query again and emits whenever the communications table changes, so
     * subscribers see later inserts and deletes.
     */
    @Query("SELECT * FROM communications WHERE communications.person_id =  :personId ")
    fun findByPerson(personId: String): Flowable<List<CommunicationPreference>>
}
