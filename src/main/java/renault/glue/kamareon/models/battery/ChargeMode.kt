/*
 * Wraps a charge-mode string as a Parcelable, JSON-mapped ChargeMode. makeInstance packages one
 * into a Kamereon2Resource whose Kamereon2Data gets the literal "ChargeMode", a null and the new
 * ChargeMode.
 */
package renault.glue.kamareon.models.battery

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import renault.glue.kamareon.models.Kamereon2Data
import renault.glue.kamareon.models.Kamereon2Resource
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class ChargeMode(
        val chargeMode: String?
): Parcelable {
    companion object {
        @JvmStatic
        fun makeInstance(mode: String): Kamereon2Resource<ChargeMode> = Kamereon2Resource(
                data = Kamereon2Data(
                        "ChargeMode",
                        null,
                        ChargeMode(chargeMode = mode)
                )
        )
    }
}
