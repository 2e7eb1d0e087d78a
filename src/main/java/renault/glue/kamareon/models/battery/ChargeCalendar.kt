/*
 * Keeps a weekly charge schedule keyed by Calendar day numbers and converts it between time zones
 * and Parcels. getChargeDay and setChargeDay map a day number to its property, and the other
 * methods go through them. The time-zone move edits each ChargeDay's startTime in place and may
 * shift it to another day; the Parcel form is the seven days in a fixed order.
 */
package renault.glue.kamareon.models.battery

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The weekly charge schedule: one optional [ChargeDay] for each weekday. Days are numbered as
 * [Calendar.DAY_OF_WEEK] numbers them, from Sunday (1) to Saturday (7).
 */
data class ChargeCalendar(
        var monday: ChargeDay? = null,
        var tuesday: ChargeDay? = null,
        var wednesday: ChargeDay? = null,
        var thursday: ChargeDay? = null,
        var friday: ChargeDay? = null,
        var saturday: ChargeDay? = null,
        var sunday: ChargeDay? = null
) : Parcelable {

    /**
     * A number outside 1 to 7 gives null, and setChargeDay ignores such numbers.
     */
    fun getChargeDay(day: Int): ChargeDay? = when (day) {
        Calendar.MONDAY -> monday
        Calendar.TUESDAY -> tuesday
        Calendar.WEDNESDAY -> wednesday
        Calendar.THURSDAY -> thursday
        Calendar.FRIDAY -> friday
        Calendar.SATURDAY -> saturday
        Calendar.SUNDAY -> sunday
        else -> null
    }

    fun setChargeDay(day: Int, chargeDay: ChargeDay?) {
        when (day) {
            Calendar.MONDAY -> monday = chargeDay
            Calendar.TUESDAY -> tuesday = chargeDay
            Calendar.WEDNESDAY -> wednesday = chargeDay
            Calendar.THURSDAY -> thursday = chargeDay
            Calendar.FRIDAY -> friday = chargeDay
            Calendar.SATURDAY -> saturday = chargeDay
            Calendar.SUNDAY -> sunday = chargeDay
        }
    }

    /**
     * A missing day, or an isChecked that is not true, counts as unchecked.
     */
    fun isDayChecked(day: Int): Boolean = getChargeDay(day)?.isChecked == true

    /**
     * Moves every start time from [from] to [to]: "2330" on Monday in GMT becomes "0030" on Tuesday
     * in GMT+1. A start time that crosses midnight takes its day with it.
     */
    fun setChargeCalendarTimeZone(from: TimeZone, to: TimeZone) {
        // Indexed directly by day number 1 to 7, so slot 0 stays unused; days without a ChargeDay
        // stay null, and the copy-back loop clears them.
        val moved = arrayOfNulls<ChargeDay>(Calendar.SATURDAY + 1)
        for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
            val chargeDay = getChargeDay(day) ?: continue
            val startTime = chargeDay.startTime
            if (startTime == null) {
                moved[day] = chargeDay
                continue
            }
            // source is today's date in the from zone, moved to the given weekday of the same
            // week, so only weekday, hour and minute matter: "0030" on Sunday moved from GMT+1 to
            // GMT gives "2330" on Saturday.
            val source = Calendar.getInstance(from)
            source.set(Calendar.DAY_OF_WEEK, day)
            // startTime must begin with four digits "HHmm"; a shorter string or non-digits throws
            // here.
            source.set(Calendar.HOUR_OF_DAY, startTime.substring(0, 2).toInt())
            source.set(Calendar.MINUTE, startTime.substring(2, 4).toInt())
            val target = Calendar.getInstance(to)
            target.timeInMillis = source.timeInMillis
            chargeDay.startTime = String.format(Locale.US, "%02d%02d", target.get(Calendar.HOUR_OF_DAY), target.get(Calendar.MINUTE))
            // If two days land on the same target day, the one handled later replaces the earlier.
            moved[target.get(Calendar.DAY_OF_WEEK)] = chargeDay
        }
        for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
            setChargeDay(day, moved[day])
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Always seven entries, Sunday to Saturday, nulls included; createFromParcel reads them
        // back in the same order.
        for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
            parcel.writeParcelable(getChargeDay(day), flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargeCalendar> = object : Parcelable.Creator<ChargeCalendar> {
            override fun createFromParcel(parcel: Parcel): ChargeCalendar {
                val calendar = ChargeCalendar()
                for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
                    calendar.setChargeDay(day, parcel.readParcelable(ChargeDay::class.java.classLoader))
                }
                return calendar
            }

            override fun newArray(size: Int): Array<ChargeCalendar?> = arrayOfNulls(size)
        }
    }
}
