/*
 * Binds a ChargeCalendar and a wording map onto the charge calendar views. Each setter stores its
 * value, sets one dirty bit and asks for a rebind; executeBindings later reads the bits and
 * refreshes only the views that depend on the changed value. Bit 0x1 marks the calendar, 0x2 the
 * wording and 0x4 a full refresh. The calendar-driven checked states therefore run on mask 0x5 and
 * the wording-driven texts on mask 0x6. The dirty word is shared by the setters and the binding
 * pass and is only touched inside synchronized(this).
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.accenture.bradeza.R;

import java.util.Map;

import renault.glue.kamareon.models.battery.ChargeCalendar;

public final class ChargeCalendarBindingImpl extends ChargeCalendarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression, keyed by resource id and mapped to
        // their slot in the bindings array; slots 14 to 18 are filled through this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline5, 14);
        sViewsWithIds.put(R.id.divider1, 15);
        sViewsWithIds.put(R.id.divider2, 16);
        sViewsWithIds.put(R.id.end_time_picker, 17);
        sViewsWithIds.put(R.id.duration_picker, 18);
    }
    // views
    private final ConstraintLayout mboundView0;

    public ChargeCalendarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 19 views from the inflated layout into a slot array that the private
        // constructor casts field by field, so the slot numbers used here and there must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ChargeCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow the field order: dayButton1 is slot 7 and dayButton2 slot 3,
        // appliedLabel slot 2 and titleLabel slot 1, while slot 0 is the root ConstraintLayout.
        super(bindingComponent, root
            , (com.accenture.bradeza.widget.button.RemoteChargeDayButton) bindings[7]
            , (com.accenture.bradeza.widget.button.RemoteChargeDayButton) bindings[3]
            , (com.accenture.bradeza.widget.button.RemoteChargeDayButton) bindings[8]
            , (com.accenture.bradeza.widget.button.RemoteChargeDayButton) bindings[9]
            , (com.accenture.bradeza.widget.button.RemoteChargeDayButton) bindings[6]
            , (com.accenture.bradeza.widget.button.RemoteChargeDayButton) bindings[4]
            , (com.accenture.bradeza.widget.button.RemoteChargeDayButton) bindings[5]
            , (com.accenture.bradeza.ui.MyrRoundedButton) bindings[12]
            , (com.accenture.bradeza.ui.MyrRoundedButton) bindings[13]
            , (android.widget.NumberPicker) bindings[18]
            , (android.widget.TimePicker) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        this.dayButton1.setTag(null);
        this.dayButton2.setTag(null);
        this.dayButton3.setTag(null);
        this.dayButton4.setTag(null);
        this.dayButton5.setTag(null);
        this.dayButton6.setTag(null);
        this.dayButton7.setTag(null);
        this.cancelButton.setTag(null);
        this.validateButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.appliedLabel.setTag(null);
        this.durationLabel.setTag(null);
        this.startLabel.setTag(null);
        this.titleLabel.setTag(null);
        // Clearing the bound views' tags leaves only the root tag, which setRootTag uses to store
        // this binding on the root view.
        setRootTag(root);
        // Replaces the all-ones initial dirty word with the full-refresh bit 0x4 and schedules the
        // first pass, so every text and checked state is written once even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 alone satisfies both masks 0x5 and 0x6 in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits raised after a pass has started, since
            // executeBindings clears the word before it reads the variables.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 93 selects the calendar and 92 the wording, the same ids the setters send to
        // notifyPropertyChanged; any other id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (93 == variableId) {
            setCalendar((ChargeCalendar) variable);
        }
        else if (92 == variableId) {
            setWording((Map<String, String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCalendar(ChargeCalendar Calendar) {
        // The field is written before the dirty bit is set under the lock, so a pass that sees bit
        // 0x1 also sees this calendar.
        this.calendar = Calendar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks hear the calendar id now, while requestRebind only schedules the pass
        // instead of running it here.
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public final void setWording(Map<String, String> Wording) {
        // Same pattern as setCalendar with bit 0x2, so changing only the wording rewrites the
        // texts and leaves the checked states alone.
        this.wording = Wording;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the dirty word in one locked step; a setter that runs during the rest
        // of this pass raises fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the variables once so the whole pass works on one consistent pair even if a
        // setter replaces them meanwhile.
        ChargeCalendar calendar = this.calendar;
        java.util.Map<String, String> wording = this.wording;
        java.lang.String wordingGetOrKeyWordingGenericDay5Short = null;
        boolean calendarIsDayCheckedCalendar5 = false;
        java.lang.String wordingGetOrKeyWordingChargeScheduleEditApplied1 = null;
        java.lang.String wordingGetOrKeyWordingGenericDay2Short = null;
        java.lang.String wordingGetOrKeyWordingChargeScheduleEditStart = null;
        boolean calendarIsDayCheckedCalendar1 = false;
        java.lang.String wordingGetOrKeyWordingGenericDay7Short = null;
        boolean calendarIsDayCheckedCalendar4 = false;
        java.lang.String wordingGetOrKeyWordingGenericDay4Short = null;
        java.lang.String wordingGetOrKeyWordingGenericDay6Short = null;
        boolean calendarIsDayCheckedCalendar6 = false;
        java.lang.String wordingGetOrKeyWordingChargeScheduleEditTitle = null;
        java.lang.String wordingGetOrKeyWordingChargeScheduleEditDuration = null;
        boolean calendarIsDayCheckedCalendar2 = false;
        java.lang.String wordingGetOrKeyWordingGenericCancel = null;
        java.lang.String wordingGetOrKeyWordingGenericDay3Short = null;
        boolean calendarIsDayCheckedCalendar3 = false;
        boolean calendarIsDayCheckedCalendar7 = false;
        java.lang.String wordingGetOrKeyWordingGenericValidate = null;
        java.lang.String wordingGetOrKeyWordingGenericDay1Short = null;

        // Mask 0x5 is calendar bit 0x1 or full-refresh bit 0x4. Example: after only setWording the
        // word is 0x2, and 0x2 & 0x5 is 0, so no isDayChecked call runs and the buttons keep their
        // checked state.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null calendar every day flag keeps its default false, so all seven
                // buttons are shown unchecked.
                if (calendar != null) {
                    // read calendar.isDayChecked(5)
                    calendarIsDayCheckedCalendar5 = calendar.isDayChecked(5);
                    // read calendar.isDayChecked(1)
                    calendarIsDayCheckedCalendar1 = calendar.isDayChecked(1);
                    // read calendar.isDayChecked(4)
                    calendarIsDayCheckedCalendar4 = calendar.isDayChecked(4);
                    // read calendar.isDayChecked(6)
                    calendarIsDayCheckedCalendar6 = calendar.isDayChecked(6);
                    // read calendar.isDayChecked(2)
                    calendarIsDayCheckedCalendar2 = calendar.isDayChecked(2);
                    // read calendar.isDayChecked(3)
                    calendarIsDayCheckedCalendar3 = calendar.isDayChecked(3);
                    // read calendar.isDayChecked(7)
                    calendarIsDayCheckedCalendar7 = calendar.isDayChecked(7);
                }
        }
        // Mask 0x6 is wording bit 0x2 or full-refresh bit 0x4; the lookups run even when wording
        // is null, so WordingUtils.getOrKey receives whatever map is set.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read WordingUtils.getOrKey(wording, "generic_day_5_short")
                    wordingGetOrKeyWordingGenericDay5Short = WordingUtils.getOrKey(wording, "generic_day_5_short");
                    // read WordingUtils.getOrKey(wording, "generic_day_2_short")
                    wordingGetOrKeyWordingGenericDay2Short = WordingUtils.getOrKey(wording, "generic_day_2_short");
                    // read WordingUtils.getOrKey(wording, "charge_schedule_edit_start")
                    wordingGetOrKeyWordingChargeScheduleEditStart = WordingUtils.getOrKey(wording, "charge_schedule_edit_start");
                    // read WordingUtils.getOrKey(wording, "generic_day_7_short")
                    wordingGetOrKeyWordingGenericDay7Short = WordingUtils.getOrKey(wording, "generic_day_7_short");
                    // read WordingUtils.getOrKey(wording, "generic_day_4_short")
                    wordingGetOrKeyWordingGenericDay4Short = WordingUtils.getOrKey(wording, "generic_day_4_short");
                    // read WordingUtils.getOrKey(wording, "generic_day_6_short")
                    wordingGetOrKeyWordingGenericDay6Short = WordingUtils.getOrKey(wording, "generic_day_6_short");
                    // read WordingUtils.getOrKey(wording, "charge_schedule_edit_title")
                    wordingGetOrKeyWordingChargeScheduleEditTitle = WordingUtils.getOrKey(wording, "charge_schedule_edit_title");
                    // read WordingUtils.getOrKey(wording, "charge_schedule_edit_duration")
                    wordingGetOrKeyWordingChargeScheduleEditDuration = WordingUtils.getOrKey(wording, "charge_schedule_edit_duration");
                    // read WordingUtils.getOrKey(wording, "generic_cancel")
                    wordingGetOrKeyWordingGenericCancel = WordingUtils.getOrKey(wording, "generic_cancel");
                    // read WordingUtils.getOrKey(wording, "generic_day_3_short")
                    wordingGetOrKeyWordingGenericDay3Short = WordingUtils.getOrKey(wording, "generic_day_3_short");
                    // read WordingUtils.getOrKey(wording, "generic_validate")
                    wordingGetOrKeyWordingGenericValidate = WordingUtils.getOrKey(wording, "generic_validate");
                    // read WordingUtils.getOrKey(wording, "generic_day_1_short")
                    wordingGetOrKeyWordingGenericDay1Short = WordingUtils.getOrKey(wording, "generic_day_1_short");
                    // read WordingUtils.getOrKey(wording, "charge_schedule_edit_applied")
                    wordingGetOrKeyWordingChargeScheduleEditApplied1 = WordingUtils.getOrKey(wording, "charge_schedule_edit_applied");
        }
        // Same mask as the reads above, so checked states are only written in a pass where they
        // were freshly read.
        if ((dirtyFlags & 0x5L) != 0) {

            // Buttons and day numbers are paired as written here, for example dayButton1 with day
            // 6 and dayButton4 with day 1, and the labels below follow their own key order, so
            // changing either side alters what a button shows.
            CompoundButtonBindingAdapter.setChecked(this.dayButton1, calendarIsDayCheckedCalendar6);
            CompoundButtonBindingAdapter.setChecked(this.dayButton2, calendarIsDayCheckedCalendar2);
            CompoundButtonBindingAdapter.setChecked(this.dayButton3, calendarIsDayCheckedCalendar7);
            CompoundButtonBindingAdapter.setChecked(this.dayButton4, calendarIsDayCheckedCalendar1);
            CompoundButtonBindingAdapter.setChecked(this.dayButton5, calendarIsDayCheckedCalendar5);
            CompoundButtonBindingAdapter.setChecked(this.dayButton6, calendarIsDayCheckedCalendar3);
            CompoundButtonBindingAdapter.setChecked(this.dayButton7, calendarIsDayCheckedCalendar4);
        }
        // All thirteen texts are rewritten together whenever the wording bit or the full-refresh
        // bit is set, even if only one value in the map changed.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.dayButton1, wordingGetOrKeyWordingGenericDay5Short);
            TextViewBindingAdapter.setText(this.dayButton2, wordingGetOrKeyWordingGenericDay1Short);
            TextViewBindingAdapter.setText(this.dayButton3, wordingGetOrKeyWordingGenericDay6Short);
            TextViewBindingAdapter.setText(this.dayButton4, wordingGetOrKeyWordingGenericDay7Short);
            TextViewBindingAdapter.setText(this.dayButton5, wordingGetOrKeyWordingGenericDay4Short);
            TextViewBindingAdapter.setText(this.dayButton6, wordingGetOrKeyWordingGenericDay2Short);
            TextViewBindingAdapter.setText(this.dayButton7, wordingGetOrKeyWordingGenericDay3Short);
            TextViewBindingAdapter.setText(this.cancelButton, wordingGetOrKeyWordingGenericCancel);
            TextViewBindingAdapter.setText(this.validateButton, wordingGetOrKeyWordingGenericValidate);
            TextViewBindingAdapter.setText(this.appliedLabel, wordingGetOrKeyWordingChargeScheduleEditApplied1);
            TextViewBindingAdapter.setText(this.durationLabel, wordingGetOrKeyWordingChargeScheduleEditDuration);
            TextViewBindingAdapter.setText(this.startLabel, wordingGetOrKeyWordingChargeScheduleEditStart);
            TextViewBindingAdapter.setText(this.titleLabel, wordingGetOrKeyWordingChargeScheduleEditTitle);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass constructor registered no observable slots, so there is never a field
        // change to handle here.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
