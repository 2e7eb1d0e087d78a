/*
 * Exposes tire pressures and statuses from a TireData to data binding as left and right rows, a
 * warning flag and a car-page item, and produces unit-converted copies. The per-wheel and row
 * fields are set once at construction from the data passed in, and setData does not recompute
 * them. setData replaces the data and notifies binding of BR.data. toRightUnit goes through
 * convert, which builds a fresh TireData and wraps it in a new TirePressure. Parceling writes only
 * the current TireData.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.accenture.myrenault.BR

import com.pelderio.shared.R

data class TirePressure(
  private var data: TireData?
) : BaseObservable(), Parcelable {

  /**
   * Reads back the single TireData written by writeToParcel; a value of any other type becomes
   * null through the safe cast.
   */
  constructor(parcel: Parcel) : this(
    parcel.readParcelable<Parcelable>(TireData::class.java.classLoader) as? TireData
  )

  private var currentData = data

  var flPressure = currentData?.attributes?.flPressure
  val frPressure = currentData?.attributes?.frPressure
  val rlPressure = currentData?.attributes?.rlPressure
  val rrPressure = currentData?.attributes?.rrPressure
  val flStatus = data?.attributes?.flStatus
  val frStatus = currentData?.attributes?.frStatus
  val rlStatus = currentData?.attributes?.rlStatus
  val rrStatus = currentData?.attributes?.rrStatus

  /**
   * The two rows of the pressure screen: the left one shows the front left wheel with the rear
   * left one under it, the right one the front right with the rear right.
   */
  @JvmField val leftPressure: Float? = flPressure
  @JvmField val leftSecondaryPressure: Float? = rlPressure
  @JvmField val rightPressure: Float? = frPressure
  @JvmField val rightSecondaryPressure: Float? = rrPressure
  @JvmField val leftStatus: Int? = flStatus
  @JvmField val leftSecondaryStatus: Int? = rlStatus
  @JvmField val rightStatus: Int? = frStatus
  @JvmField val rightSecondaryStatus: Int? = rrStatus
  /**
   * True when any wheel status equals 1 or 2; null statuses, which come from missing data, never
   * count as a warning.
   */
  @JvmField
  val hasWarning = listOf(flStatus, frStatus, rlStatus, rrStatus).any { it == 1 || it == 2 }

  fun toCarItem(wording: Map<String, String?>): CarItem =
    CarItem(
      icon = R.drawable.ic_logo_tire,
      rightIcon = R.drawable.ic_arrow_right,
      contentDescription = wording["carpage_tire"],
      content = wording["carpage_tire_pression"]
    )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Only currentData is parceled, so the Parcel constructor rebuilds every derived field from
    // it.
    parcel.writeParcelable(currentData, flags)
  }

  override fun describeContents(): Int = 0

  fun getData(): TireData? {
    return currentData
  }

  fun setData(newData: TireData?) {
    data = newData
    currentData = newData
    notifyPropertyChanged(BR.data)
  }

  // Copies the tire values and divides each pressure by ratio; statuses stay unchanged.
  private fun convert(ratio: Float): TirePressure =
    TireAttributes()
      .apply {
        flStatus = currentData?.attributes?.flStatus ?: 0
        flPressure = currentData?.attributes?.flPressure ?: 0f
        frStatus = currentData?.attributes?.frStatus ?: 0
        frPressure = currentData?.attributes?.frPressure ?: 0f
        rlStatus = currentData?.attributes?.rlStatus ?: 0
        rlPressure = currentData?.attributes?.rlPressure ?: 0f
        rrStatus = currentData?.attributes?.rrStatus ?: 0
        rrPressure = currentData?.attributes?.rrPressure ?: 0f
        // Division happens after copying, so with ratio 1000 a stored 2500 becomes 2.5; missing
        // pressures become 0 first and stay 0.
        flPressure = flPressure / ratio
        frPressure = frPressure / ratio
        rlPressure = rlPressure / ratio
        rrPressure = rrPressure / ratio
      }.let { attrs ->
        TireData()
          .apply {
            attributes = attrs
          }
          .let(
            ::TirePressure
          )
      }

  /**
   * Any unit other than exactly "psi" or "bar", including null, returns this same instance rather
   * than a converted copy.
   */
  fun toRightUnit(unit: String?): TirePressure =
    when (unit) {
      PSI -> toPsi(this)
      BAR -> toBar(this)
      else -> this
    }

  private fun toBar(tp: TirePressure) =
    tp.convert(1000f)

  /**
   * For example, a stored 2068.428 divided by 68.9476 gives about 30.
   */
  private fun toPsi(tp: TirePressure) =
    tp.convert(68.9476f)

  override fun toString(): String = "Pressure(_data=$data)"

  companion object CREATOR : Parcelable.Creator<TirePressure> {
    private const val PSI = "psi"
    const val BAR = "bar"

    override fun createFromParcel(parcel: Parcel): TirePressure {
      return TirePressure(parcel)
    }

    override fun newArray(size: Int): Array<TirePressure?> {
      return arrayOfNulls(size)
    }
  }
}
