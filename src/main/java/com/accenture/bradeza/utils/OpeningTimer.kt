/*
 * Maps day numbers to enum constants, with Monday as 1 through Sunday as 7 and 8 as UNKNOWN, and
 * formats an opening slot as a time range.
 */
package com.accenture.bradeza.utils

import renault.glue.kamareon.models.chargingspot.OpeningSlot
import java.util.LinkedHashMap

enum class OpeningTimer(val dayOfWeek: Int) {
    MONDAY(1), TUESDAY(2), WEDNESDAY(3), THURSDAY(4),
    FRIDAY(5), SATURDAY(6), SUNDAY(7), UNKNOWN(8);

    fun hours(item: OpeningSlot): String {
        return "${item.startTime} - ${item.endTime}"
    }

    companion object {
        private val intToEnum = LinkedHashMap<Int, OpeningTimer>()

        init {
            values().forEach { intToEnum.put(it.dayOfWeek, it) }
        }

        @JvmStatic
        fun fromInt(dayOfWeek: Int): OpeningTimer? = intToEnum.get(dayOfWeek)
    }
}
