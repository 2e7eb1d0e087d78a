/*
 * Room data-access interface for the offer table. It does bulk inserts, lookups by personId
 * returned as Flowables that re-emit when the table changes, and deletes by personId or vin that
 * return the number of rows removed.
 */
package unnamed

import com.bradeza.offerrepo.models.Offer
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface OfferDao {
    /**
     * REPLACE deletes any row with a conflicting key before inserting the new one. The returned
     * list holds the new row ids in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(offers: List<Offer?>): List<Long>

    @Query("SELECT * FROM offer WHERE personId = :personId")
    fun getUserOffers(personId: String): Flowable<List<Offer>>

    @Query("SELECT * FROM offer WHERE personId = :personId")
    fun getCarOffers(personId: String): Flowable<List<Offer>>

    @Query("DELETE FROM offer WHERE personId = :personId")
    fun deleteOfferByPersonId(personId: String): Int

    @Query("DELETE FROM offer WHERE vin = :vin")
    fun deleteOfferByVin(vin: String): Int
}
