/*
 * Dialog fragment showing a time picker whose minutes are limited to quarter hours, with labels
 * from the wording map and OK, cancel and info buttons forwarded to a TimePickerDialogCallback.
 * The listener and wording must be set before the view is created, because onCreateView inflates
 * the layout and initView reads both at once. On OK the chosen hour and the minute index times 15
 * are passed to onSuccess.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.NumberPicker
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import com.accenture.myrenault.R
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.timedialog.view.*

class TimePickerDialogFragment : DialogFragment() {

    // Only consulted in initView; a listener set after the view exists gets no button callbacks.
    var timePickerDialogInterface: TimePickerDialogCallback? = null

    lateinit var customView: View

    // Read by updateUILabel during onCreateView; left unset it throws
    // UninitializedPropertyAccessException.
    lateinit var wording: Map<String, String>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this);

        super.onAttach(context)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        customView = inflater.inflate(R.layout.timedialog, container, false)

        initView()
        return customView
    }

    fun initView() {
        customView.time_picker.setIs24HourView(android.text.format.DateFormat.is24HourFormat(context))
        updateUILabel()
        setButton()
        timePickerDialogInterface?.let { listener ->
            customView.time_picker_title_info.setOnClickListener { listener.onInfo() }
            customView.timer_picker_cancel.setOnClickListener { listener.onCancel() }
            customView.timer_picker_ok.setOnClickListener {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    listener.onSuccess(
                        customView.time_picker.getCurrentHour(),
                        customView.time_picker.getCurrentMinute()
                    )
                } else
                    listener.onSuccess(
                        customView.time_picker.getHour(),
                        customView.time_picker.getMinute()
                    )
            }
        }

        timePickerDialogInterface?.let { listener ->
            customView.time_picker_title_info.setOnClickListener { listener.onInfo() }
            customView.timer_picker_cancel.setOnClickListener { listener.onCancel() }
            // After setTimePickerInterval the minute spinner holds an index from 0 to 3, so it is
            // scaled to minutes: index 2 is sent as 30. Before API 23 the older currentHour and
            // currentMinute accessors are used.
            customView.timer_picker_ok.setOnClickListener {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    listener.onSuccess(
                        customView.time_picker.currentHour,
                        customView.time_picker.currentMinute * 15
                    )
                } else
                    listener.onSuccess(
                        customView.time_picker.hour,
                        customView.time_picker.minute * 15
                    )
            }
        }
        // Runs last, after the listeners are wired, and resets the minute selection to index 0,
        // shown as 00.
        setTimePickerInterval(customView.time_picker)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // Drops the window title bar so only the inflated layout is shown.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return d
    }

    private fun updateUILabel() {
        customView.time_picker_title_info.text = wording.getOrKey("climate_ze_title")
        customView.time_picker_info_text.text = wording.getOrKey("climate_ze_subtitle")
        customView.timer_picker_cancel.text = wording.getOrKey("generic_cancel")
        customView.timer_picker_ok.text = wording.getOrKey("generic_validate")
    }

    private fun setButton() {
        customView.timer_picker_cancel.isElectric = true
        customView.timer_picker_cancel.isLight = true

        customView.timer_picker_ok.isElectric = true
        customView.timer_picker_ok.isLight = false
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setListener(listener: TimePickerDialogCallback) {
        this.timePickerDialogInterface = listener
    }

    // The minute spinner only offers quarter hours: 00, 15, 30, 45
    private fun setTimePickerInterval(timePicker: TimePicker) {
        try {
            // Looks up the platform's minute spinner by its android resource id; if it is missing
            // or not a NumberPicker, the catch below leaves the picker with its normal 0 to 59
            // minutes.
            val minutePicker = timePicker.findViewById(Resources.getSystem().getIdentifier("minute", "id", "android")) as NumberPicker
            minutePicker.minValue = 0
            // Four positions, indices 0 to 3, which the OK handler multiplies by 15.
            minutePicker.maxValue = 3
            val displayedValues = ArrayList<String>()
            var i = 0
            while (i < 60) {
                displayedValues.add(String.format("%02d", i))
                i += 15
            }
            minutePicker.displayedValues = displayedValues.toTypedArray()
            // Selects index 0, shown as 00.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                timePicker.currentMinute = 0
            } else {
                timePicker.minute = 0
            }
        } catch (e: Exception) {
        }

    }

    companion object {

        @JvmStatic
        fun newInstance(): TimePickerDialogFragment {
            return TimePickerDialogFragment()
        }
    }
}
