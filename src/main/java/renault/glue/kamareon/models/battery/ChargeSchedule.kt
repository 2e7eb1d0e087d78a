/*
 * Represents a weekly charge schedule and finds the next scheduled charge from a given moment.
 * ChargeSchedule holds an optional ChargeCalendar, and getChargeDay forwards day-of-week lookups
 * to it. findNextCharge uses those lookups to check today first, then the rest of the week, then
 * the start of the week up to today. The parcel form is a presence flag followed by the calendar.
 */
package renault.glue.kamareon.models.battery

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.util.Calendar
import java.util.TimeZone
import renault.glue.kamareon.models.Kamereon2Data
import renault.glue.kamareon.models.Kamereon2Resource
import unnamed.NextChargeInfo

@JsonClass(generateAdapter = true)
data class ChargeSchedule(var calendar: ChargeCalendar?) : Parcelable {
    /**
     * Uses the current moment in the default time zone and a fresh GMT calendar.
     */
    fun findNextCharge(): NextChargeInfo? {
        return findNextCharge(Calendar.getInstance(), getGmtCalendar())
    }

    fun findNextCharge(calendar: Calendar): NextChargeInfo? {
        return findNextCharge(calendar, getGmtCalendar())
    }

    fun findNextCharge(localCalendar: Calendar, gmtCalendar: Calendar): NextChargeInfo? {
        var nextChargeDay: NextChargeInfo? = null
        var chargeDayCalendar: Calendar?
        var i: Int
        gmtCalendar.timeInMillis = localCalendar.timeInMillis
        val nowDay: Int = localCalendar.get(Calendar.DAY_OF_WEEK)

        // Find the nearest scheduled charge for today.
        val todayChargeDay: ChargeDay? = this.getChargeDay(nowDay)
        if (todayChargeDay != null) {
            chargeDayCalendar = todayChargeDay.toLocalCalendar(nowDay, localCalendar)
            // Today's entry counts only if its computed time is strictly after now, so an equal or
            // past time falls through to the later searches. The third NextChargeInfo argument is
            // true when the computed calendar still lands on today's weekday.
            if (chargeDayCalendar != null && chargeDayCalendar.after(localCalendar)) {
                nextChargeDay = NextChargeInfo(
                    chargeDayCalendar.get(Calendar.DAY_OF_WEEK),
                    todayChargeDay,
                    chargeDayCalendar.get(Calendar.DAY_OF_WEEK) == localCalendar.get(Calendar.DAY_OF_WEEK)
                )
            }
        }
        if (nextChargeDay == null) {
            // Search through the remainder of the week.
            i = if (nowDay == Calendar.SATURDAY) Calendar.SUNDAY else nowDay + 1
            // Days run from Calendar.SUNDAY (1) to SATURDAY (7). When today is Saturday the scan
            // starts at Sunday and so covers all seven days. The first day with an entry whose
            // calendar is non-null wins.
            while (i <= Calendar.SATURDAY) {
                val chargeDay: ChargeDay? = this.getChargeDay(i)
                if (chargeDay != null) {
                    chargeDayCalendar = chargeDay.toLocalCalendar(i, localCalendar)
                    if (chargeDayCalendar != null) {
                        nextChargeDay = NextChargeInfo(chargeDayCalendar.get(Calendar.DAY_OF_WEEK), chargeDay)
                        break
                    }
                }
                i++
            }
        }
        if (nextChargeDay == null && nowDay > 0) {
            // Search from the start of the week up to and including today.
            i = Calendar.SUNDAY
            // Example: on Wednesday (4), with nothing left today and no entries Thursday to
            // Saturday, this checks days 1, 2, 3 and then 4, stopping after today's slot.
            while (true) {
                val chargeDay: ChargeDay? = this.getChargeDay(i)
                if (chargeDay != null) {
                    chargeDayCalendar = chargeDay.toLocalCalendar(i, localCalendar)
                    if (chargeDayCalendar != null) {
                        nextChargeDay = NextChargeInfo(chargeDayCalendar.get(Calendar.DAY_OF_WEEK), chargeDay)
                        break
                    }
                }
                if (i == nowDay) {
                    break
                }
                i++
            }
        }
        return nextChargeDay
    }

    /**
     * Returns null when there is no calendar; otherwise the result is whatever ChargeCalendar
     * gives for that day.
     */
    fun getChargeDay(day: Int): ChargeDay? {
        if (this.calendar != null) {
            return this.calendar!!.getChargeDay(day)
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 1 and then the calendar, or a lone 0 when it is absent. CREATOR reads the flag first,
     * so both sides must keep this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.calendar != null) {
            parcel.writeInt(1)
            calendar!!.writeToParcel(parcel, 0)
            return
        }
        parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargeSchedule> = object : Parcelable.Creator<ChargeSchedule> {
            override fun createFromParcel(parcel: Parcel): ChargeSchedule {
                return ChargeSchedule(
                    if (parcel.readInt() != 0) ChargeCalendar.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(i: Int): Array<ChargeSchedule?> {
                return arrayOfNulls(i)
            }
        }

        @JvmStatic
        fun getGmtCalendar(): Calendar {
            val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
            return calendar
        }

        @JvmStatic
        fun makeInstance(chargeCalendar: ChargeCalendar): Kamereon2Resource<ChargeSchedule> {
            val chargeSchedule: Kamereon2Resource<ChargeSchedule> = Kamereon2Resource(Kamereon2Data("ChargeSchedule", null, ChargeSchedule(chargeCalendar)))
            return chargeSchedule
        }
    }
}
