package unnamed

import com.google.gson.Gson
import com.pelderio.carrepo.models.characteristics.Characteristics
import io.reactivex.Maybe

/**
 * [CharDao] kept in the app's settings: one car's characteristics as JSON under a key of its VIN,
 * removed with the session's settings.
 */
class PreferencesCharDao(private val prefs: AppPreferences) : CharDao {

    override fun getCharacteristicsByVin(vin: String): Maybe<Characteristics> = Maybe.fromCallable {
        prefs.getString(KEY + vin)?.let { gson.fromJson(it, Characteristics::class.java) }
    }

    override fun insertCharacteristics(characteristics: Characteristics) {
        characteristics.vin?.let { prefs.setStringSynchronously(KEY + it, gson.toJson(characteristics)) }
    }

    private companion object {
        const val KEY = "com.accenture.renault.CHARACTERISTICS_"
        val gson = Gson()
    }
}
