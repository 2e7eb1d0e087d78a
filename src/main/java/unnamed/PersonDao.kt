/*
 * Room data access for GPerson rows in the persons table, looked up by the person_id column.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelderio.personrepo.models.GPerson
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface PersonDao {

    /**
     * With IGNORE, a conflicting person is not written and the call returns -1 instead of a row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPerson(person: GPerson?): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updatePerson(person: GPerson?)

    /**
     * The Single ends with an error instead of a value when no row has this person_id.
     */
    @Query("SELECT * FROM persons WHERE persons.person_id =  :personId ")
    fun getPersonByPersonId(personId: String?): Single<GPerson>

    /**
     * Emits again whenever the persons table changes.
     */
    @Query("SELECT * FROM persons WHERE persons.person_id =  :personId ")
    fun getPersonByPersonIdFlowable(personId: String?): Flowable<GPerson>

    @Query("DELETE FROM persons")
    fun deleteAllPersons()
}
