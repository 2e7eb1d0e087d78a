package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.accenture.myrenault.R
import renault.glue.kamareon.models.battery.ChargeCalendar
import renault.glue.kamareon.models.battery.ChargeDay
import java.util.Calendar
import java.util.Locale

/**
 * Edits one charge of the planner's week: its start and duration, and the days it applies to (the
 * day it was opened for, checked, and any other day checked on its day buttons). Validate writes
 * the charge into each checked day of the calendar it was given, the screen's own calendar;
 * cancel leaves the calendar as it was. The hosting activity hears the outcome as its Callback.
 */
class ChargeScheduleDialog : DialogFragment() {

    interface Callback {
        fun onSuccess()
        fun onCancel()
    }

    companion object {
        private const val CALENDAR = "calendar"
        private const val DAY = "day"
        /** Durations are picked in steps of 15 minutes, from 15 minutes to 24 hours. */
        private const val STEP = 15
        private const val WEEK = 7 * 24 * 60

        @JvmStatic
        fun newInstance(calendar: ChargeCalendar?, day: Int): ChargeScheduleDialog =
                ChargeScheduleDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable(CALENDAR, calendar)
                        putInt(DAY, day)
                    }
                }

        /**
         * The wording key of the mistake in giving [days] the charge starting at [start] ("HHmm")
         * for [duration] minutes, or null: no day chosen, or a charge that runs into the next
         * charge of the week.
         */
        @JvmStatic
        fun findMistake(calendar: ChargeCalendar, days: Collection<Int>, start: String, duration: Int): String? {
            if (days.isEmpty()) return "charge_schedule_edit_error_no_day"
            // minute of the week at which each day's charge starts, Sunday 00:00 = 0
            val charges = (Calendar.SUNDAY..Calendar.SATURDAY).mapNotNull { day ->
                val chargeDay = calendar.getChargeDay(day)
                val time = if (day in days) start else chargeDay?.startTime
                val length = if (day in days) duration else chargeDay?.duration
                if (time == null || length == null || (day !in days && (chargeDay?.activationState == false || chargeDay?.isNew == true))) null
                else Pair((day - 1) * 24 * 60 + time.substring(0, 2).toInt() * 60 + time.substring(2, 4).toInt(), length)
            }.sortedBy { it.first }
            charges.forEachIndexed { index, (begin, length) ->
                val next = if (index + 1 < charges.size) charges[index + 1].first else charges[0].first + WEEK
                if (charges.size > 1 && begin + length > next) return "charge_schedule_edit_error_overlap"
            }
            return null
        }
    }

    private lateinit var binding: ChargeCalendarBinding
    private lateinit var calendar: ChargeCalendar
    private lateinit var wording: Map<String, String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        wording = ConfigManager.getInstance(requireContext()).wording ?: emptyMap()
        calendar = requireArguments().getParcelable(CALENDAR) ?: ChargeCalendar()
        val openedDay = requireArguments().getInt(DAY)
        val chargeDay = dayOf(openedDay)
        chargeDay.isChecked = true

        binding = ChargeCalendarBindingImpl(null,
                inflater.inflate(R.layout.remote_charge_edit_dialog, container, false))
        binding.setWording(wording)
        binding.setCalendar(calendar)
        binding.executePendingBindings()

        binding.startTimePicker.setIs24HourView(DateFormat.is24HourFormat(requireContext()))
        val start = chargeDay.startTime ?: "0000"
        binding.startTimePicker.currentHour = start.substring(0, 2).toInt()
        binding.startTimePicker.currentMinute = start.substring(2, 4).toInt()
        binding.durationPicker.minValue = 1
        binding.durationPicker.maxValue = 24 * 60 / STEP
        binding.durationPicker.displayedValues = Array(24 * 60 / STEP) { TimeFormatUtils.getUserDuration((it + 1) * STEP) }
        binding.durationPicker.value = ((chargeDay.duration ?: STEP) / STEP).coerceIn(1, 24 * 60 / STEP)

        // the buttons' days as the binding checks them
        listOf(binding.dayButton1 to Calendar.FRIDAY, binding.dayButton2 to Calendar.MONDAY,
                binding.dayButton3 to Calendar.SATURDAY, binding.dayButton4 to Calendar.SUNDAY,
                binding.dayButton5 to Calendar.THURSDAY, binding.dayButton6 to Calendar.TUESDAY,
                binding.dayButton7 to Calendar.WEDNESDAY).forEach { (button, day) ->
            button.setOnCheckedChangeListener { _, checked -> dayOf(day).isChecked = checked }
        }
        binding.validateButton.setOnClickListener { onValidate() }
        binding.cancelButton.setOnClickListener { onCancelClicked() }
        return binding.root
    }

    private fun onValidate() {
        val start = String.format(Locale.US, "%02d%02d", binding.startTimePicker.currentHour, binding.startTimePicker.currentMinute)
        val duration = binding.durationPicker.value * STEP
        val days = (Calendar.SUNDAY..Calendar.SATURDAY).filter { calendar.isDayChecked(it) }
        val mistake = findMistake(calendar, days, start, duration)
        if (mistake != null) {
            SnackbarUtils.show(binding.root, WordingUtils.getOrKey(wording, mistake), R.color.colorError)
            return
        }
        for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
            val chargeDay = calendar.getChargeDay(day) ?: continue
            if (chargeDay.isChecked) {
                chargeDay.startTime = start
                chargeDay.duration = duration
                chargeDay.activationState = true
                chargeDay.isNew = false
            }
        }
        close()
        (activity as? Callback)?.onSuccess()
    }

    private fun onCancelClicked() {
        close()
        (activity as? Callback)?.onCancel()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelClicked()
    }

    /** Drops the days this dialog added but did not fill, unchecks every day and goes. */
    private fun close() {
        for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
            val chargeDay = calendar.getChargeDay(day) ?: continue
            if (chargeDay.isNew) calendar.setChargeDay(day, null) else chargeDay.isChecked = false
        }
        dismiss()
    }

    /** The day's charge, a new one (15 minutes from now, rounded down) when the day has none. */
    private fun dayOf(day: Int): ChargeDay =
            calendar.getChargeDay(day) ?: ChargeDay.makeInstance().also { calendar.setChargeDay(day, it) }
}
