/*
 * Holds the four wheel pressures and status codes, and parcels them as four floats followed by
 * four ints.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to zero, which lets TirePressure.convert start from an empty instance and
 * fill each value in turn.
 */
data class TireAttributes(
  var flPressure: Float = 0f,
  var rrPressure: Float = 0f,
  var rlPressure: Float = 0f,
  var frPressure: Float = 0f,
  var flStatus: Int = 0,
  var rlStatus: Int = 0,
  var rrStatus: Int = 0,
  var frStatus: Int = 0
) : Parcelable {
  /**
   * Reads pressures in the order fl, rr, rl, fr, then statuses in the order fl, rl, rr, fr. These
   * match both writeToParcel and the positional order of the primary constructor, so reordering
   * any one side assigns values to the wrong wheels.
   */
  constructor(parcel: Parcel) : this(
    parcel.readFloat(),
    parcel.readFloat(),
    parcel.readFloat(),
    parcel.readFloat(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeFloat(flPressure)
    parcel.writeFloat(rrPressure)
    parcel.writeFloat(rlPressure)
    parcel.writeFloat(frPressure)
    parcel.writeInt(flStatus)
    parcel.writeInt(rlStatus)
    parcel.writeInt(rrStatus)
    parcel.writeInt(frStatus)
  }

  override fun describeContents() = 0

  override fun toString(): String =
    "Attributes(flPressure=$flPressure, rrPressure=$rrPressure, rlPressure=$rlPressure, frPressure=$frPressure" +
      ", flStatus=$flStatus, rlStatus=$rlStatus, rrStatus=$rrStatus, frStatus=$frStatus)"

  companion object CREATOR : Parcelable.Creator<TireAttributes> {
    override fun createFromParcel(parcel: Parcel) = TireAttributes(parcel)

    override fun newArray(size: Int): Array<TireAttributes?> = arrayOfNulls(size)
  }
}
