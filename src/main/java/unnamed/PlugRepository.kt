package unnamed

import android.content.Context
import com.accenture.myrenault.features.smartrouteplanner.onboarding.Plug

/**
 * The plug kinds a charging spot can offer, as the content backend numbers them.
 */
object PlugRepository {

    /** A new list each call, since the screens replace the names with their wording. */
    @JvmStatic
    fun retrievePlugs(context: Context): List<Plug> = listOf(
            Plug("charge_spots_plug_type_1", listOf(1)),
            Plug("charge_spots_plug_type_2", listOf(2)),
            Plug("charge_spots_plug_combo_ccs", listOf(3)),
            Plug("charge_spots_plug_chademo", listOf(4)),
            Plug("charge_spots_plug_domestic", listOf(5)))
}
