/*
 * Wraps optional TireAttributes with an id and a type string, parceling the attributes as a nested
 * Parcelable followed by the two strings.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class TireData(var attributes: TireAttributes? = null,
                    val id: String = "",
                    val type: String = ""
) : Parcelable {
    /**
     * Reads attributes, id and type in the same order writeToParcel writes them; the
     * TireAttributes class loader lets readParcelable resolve the nested type.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(TireAttributes::class.java.classLoader),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(attributes, flags)
        parcel.writeString(id)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Data(attributes=$attributes, id=$id, type=$type)"

    companion object CREATOR : Parcelable.Creator<TireData> {
        override fun createFromParcel(parcel: Parcel) = TireData(parcel)

        override fun newArray(size: Int): Array<TireData?> = arrayOfNulls(size)
    }
}
