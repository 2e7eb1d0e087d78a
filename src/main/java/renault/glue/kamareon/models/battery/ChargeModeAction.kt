/*
 * Holds a charge-mode action string as a JSON model that can also pass through an Android Parcel,
 * and builds the request wrapper that carries it. Parcel writing and reading both handle just that
 * one string, so the two sides must stay in step.
 */
package renault.glue.kamareon.models.battery

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import renault.glue.kamareon.models.Kamereon2Data
import renault.glue.kamareon.models.Kamereon2Resource

@JsonClass(generateAdapter = true)
data class ChargeModeAction(val action: String?) : Parcelable {
    /**
     * Writes only the action string, and createFromParcel reads it back from the same position, so
     * a null action stays null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.action)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargeModeAction?> = object : Parcelable.Creator<ChargeModeAction?> {
            override fun newArray(size: Int): Array<ChargeModeAction?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): ChargeModeAction {
                return ChargeModeAction(source.readString())
            }
        }

        @JvmStatic
        fun makeInstance(mode: String): Kamereon2Resource<ChargeModeAction> {
            // Wraps the action in a Kamereon2Data tagged "ChargeMode" with a null second argument,
            // inside a Kamereon2Resource.
            val chargeMode: Kamereon2Resource<ChargeModeAction> = Kamereon2Resource(Kamereon2Data("ChargeMode", null, ChargeModeAction(mode)))
            return chargeMode
        }
    }
}
