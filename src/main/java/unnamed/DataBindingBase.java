/*
 * Abstract binding base for a day schedule item layout. It holds two text views, the root
 * constraint layout and the item variable, while subclasses implement setItem and the binding
 * logic.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class DataBindingBase extends ViewDataBinding {
  // views
  public final TextView dayOfWeekView;
  public final TextView unscheduledTitleView;
  public final ConstraintLayout root;
  // variables
  protected DayScheduleItem item;

  protected DataBindingBase(DataBindingComponent bindingComponent, View view,
        TextView dayOfWeekView, TextView unscheduledTitleView, ConstraintLayout root) {
    // The 0 is the number of observable local fields, so the base class tracks no field listeners.
    super(bindingComponent, view, 0);
    this.dayOfWeekView = dayOfWeekView;
    this.unscheduledTitleView = unscheduledTitleView;
    this.root = root;
  }
  public abstract void setItem(DayScheduleItem item);

}
