package unnamed

import androidx.room.EmptyResultSetException
import io.reactivex.Single
import renault.glue.kamareon.models.mileage.DynamicMileage

/**
 * The mileage each car last reported, kept in the app's preferences as JSON (key
 * "DYNAMIC_MILEAGE_<vin>"); a car with none answers EmptyResultSetException, as a Room query does.
 */
class StoredDynamicMileageDao(private val prefs: AppPreferences) : DynamicMileageDao {

    private val adapter = MoshiHolder.moshi.adapter(DynamicMileage::class.java)

    override fun getByVin(vin: String): Single<DynamicMileage> = Single.fromCallable {
        prefs.getString("DYNAMIC_MILEAGE_$vin")?.let { adapter.fromJson(it) }
            ?: throw EmptyResultSetException("No dynamic mileage stored for $vin")
    }

    override fun insert(mileage: DynamicMileage) {
        prefs.setString("DYNAMIC_MILEAGE_${mileage.vin}", adapter.toJson(mileage))
    }
}
