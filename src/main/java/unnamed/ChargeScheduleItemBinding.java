/*
 * Keeps references to the six views of one charge schedule row, plus the ChargeScheduleItem they
 * show. The views are the root layout, the day-of-week, start time and duration texts and their
 * two labels. A subclass locates the views and implements setSchedule.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ChargeScheduleItemBinding extends ViewDataBinding {

  public final TextView dayOfWeekText;
  public final TextView durationLabelText;
  public final TextView durationText;
  public final ConstraintLayout rootLayout;
  public final TextView startTimeLabelText;
  public final TextView startTimeText;
  protected ChargeScheduleItem schedule;

  protected ChargeScheduleItemBinding(DataBindingComponent _bindingComponent, View _root,
      TextView dayOfWeekText, TextView durationLabelText,
      TextView durationText, ConstraintLayout rootLayout, TextView startTimeLabelText,
      TextView startTimeText) {
    // No observable object is tracked, so edits inside a schedule that is already set do not reach
    // the views on their own.
    super(_bindingComponent, _root, 0);
    this.dayOfWeekText = dayOfWeekText;
    this.durationLabelText = durationLabelText;
    this.durationText = durationText;
    this.rootLayout = rootLayout;
    this.startTimeLabelText = startTimeLabelText;
    this.startTimeText = startTimeText;
  }

  public abstract void setSchedule(ChargeScheduleItem schedule);
}
