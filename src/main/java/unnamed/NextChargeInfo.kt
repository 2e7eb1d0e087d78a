/*
 * Carries a weekday number, its ChargeDay and a today flag across Android Parcels; writeToParcel
 * and createFromParcel must keep the same field order: int, ChargeDay, int.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import renault.glue.kamareon.models.battery.ChargeDay

data class NextChargeInfo(
  val dayOfWeek: Int,
  val chargeDay: ChargeDay,
  val isToday: Boolean = false
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeInt(dayOfWeek)
      // The ChargeDay is written inline without a class-name header, so the reader must call
      // ChargeDay's CREATOR directly rather than readParcelable.
      chargeDay.writeToParcel(this, 0)
      writeInt(if (isToday) 1 else 0)
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<NextChargeInfo> {
    override fun createFromParcel(parcel: Parcel) =
      NextChargeInfo(
        parcel.readInt(),
        (ChargeDay::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as ChargeDay,
        parcel.readInt() != 0
      )

    override fun newArray(size: Int): Array<NextChargeInfo?> =
      arrayOfNulls(size)
  }
}
