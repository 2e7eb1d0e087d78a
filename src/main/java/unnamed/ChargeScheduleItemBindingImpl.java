/*
 * Shows one ChargeScheduleItem in a schedule row. setSchedule stores the item, sets dirty bit 0x1
 * and requests a rebind; executeBindings then copies the item's day, start time, duration and
 * labels into the views. Bit 0x2 stands for a full refresh, so the single mask 0x3 covers both a
 * new item and invalidateAll. sViewsWithIds is null because all six slots are filled from the
 * layout's bound views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ChargeScheduleItemBindingImpl extends ChargeScheduleItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChargeScheduleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects six views into slots 0 to 5 for the private constructor to cast, with slot 0
        // the root ConstraintLayout and slot 1 the day-of-week text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChargeScheduleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.dayOfWeekText.setTag(null);
        this.durationLabelText.setTag(null);
        this.durationText.setTag(null);
        this.rootLayout.setTag(null);
        this.startTimeLabelText.setTag(null);
        this.startTimeText.setTag(null);
        setRootTag(root);
        // Sets the dirty word to 0x2 and schedules a pass, so a row without a schedule is still
        // bound once, with null strings and a duration of 0.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 78 is the schedule id also sent to notifyPropertyChanged; other ids return false and
        // leave the binding unchanged.
        if (78 == variableId) {
            setSchedule((ChargeScheduleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Later changes inside the same ChargeScheduleItem do not show until it is set again or
     * invalidateAll runs.
     */
    @Override
    public final void setSchedule(ChargeScheduleItem Schedule) {
        // Stored before bit 0x1 is set under the lock, so the next pass reads this item.
        this.schedule = Schedule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step; a schedule set during this pass raises bit
            // 0x1 again and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChargeScheduleItem schedule = this.schedule;
        int scheduleDuration = 0;
        java.lang.String scheduleStartTime = null;
        java.lang.String scheduleDayOfWeek = null;
        java.lang.String scheduleDurationLabel = null;
        java.lang.String scheduleStartTimeLabel = null;

        // When schedule is null the locals keep their defaults, null for the strings and 0 for the
        // duration, and those values are still written to the views below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (schedule != null) {
                    // read schedule.getDuration()
                    scheduleDuration = schedule.getDuration();
                    // read schedule.getStartTime()
                    scheduleStartTime = schedule.getStartTime();
                    // read schedule.getDayOfWeek()
                    scheduleDayOfWeek = schedule.getDayOfWeek();
                    // read schedule.getDurationLabel()
                    scheduleDurationLabel = schedule.getDurationLabel();
                    // read schedule.getStartTimeLabel()
                    scheduleStartTimeLabel = schedule.getStartTimeLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.dayOfWeekText, scheduleDayOfWeek);
            TextViewBindingAdapter.setText(this.durationLabelText, scheduleDurationLabel);
            // Duration and start time go through TextViewFormatUtils instead of plain setText, so
            // their display format is decided there; the duration arrives as an int, 0 when there
            // is no schedule.
            TextViewFormatUtils.setUserDuration(this.durationText, scheduleDuration);
            TextViewBindingAdapter.setText(this.startTimeLabelText, scheduleStartTimeLabel);
            TextViewFormatUtils.setUserFormatTime(this.startTimeText, scheduleStartTime);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so there is no field change to react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
