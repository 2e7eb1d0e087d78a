package unnamed

import com.google.gson.Gson
import com.pelderio.carrepo.models.StaticMaintenance
import io.reactivex.Maybe

/**
 * Keeps each car's static maintenance plan in the settings, as JSON under a key of its vin.
 */
class StaticMaintenancePrefsDao(private val prefs: AppPreferences) : StaticMaintenanceDao {

    private val gson = Gson()

    override fun findByVin(vin: String): Maybe<StaticMaintenance> = Maybe.fromCallable {
        prefs.getString(KEY + vin)?.let { gson.fromJson(it, StaticMaintenance::class.java) }
    }

    override fun insert(maintenance: StaticMaintenance) {
        prefs.setStringSynchronously(KEY + maintenance.vin, gson.toJson(maintenance))
    }

    override fun delete(maintenance: StaticMaintenance) {
        prefs.remove(KEY + maintenance.vin)
    }

    private companion object {
        const val KEY = "STATIC_MAINTENANCE_"
    }
}
