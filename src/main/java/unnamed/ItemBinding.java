/*
 * Concrete binding for the day schedule item layout. The constructor maps three views into the
 * base class: the root, the day of week view and the unscheduled title view. setItem marks the
 * item dirty and requests a rebind. executeBindings then writes the item's day of week and
 * unscheduled title into the two text views, or null text when the item is null.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ItemBinding extends DataBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // A null array means no extra id-only views are looked up beyond the three tagged ones.
    sViewsWithIds = null;
  }
  /**
   * 0x1 marks a changed item and 0x2 a full invalidation; the initial value of -1 makes every bit
   * dirty before the first bind.
   */
  private long mDirtyFlags = -1L;

  public ItemBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }
  private ItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (TextView) bindings[1], (TextView) bindings[2],
        (ConstraintLayout) bindings[0]);
    this.dayOfWeekView.setTag(null);
    this.unscheduledTitleView.setTag(null);
    this.root.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // 0x2 & 0x3 is non-zero, so a full invalidation rewrites both text views.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (78 == variableId) {
      // Routing through setItem gives the same dirty bit and change notification as a direct call.
      setItem((DayScheduleItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(DayScheduleItem Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The mask is read and cleared under lock, so a setItem call during binding leaves a new bit
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    DayScheduleItem item = this.item;
    java.lang.String itemDayOfWeek = null;
    java.lang.String itemUnscheduledTitle = null;

    // Both views depend only on item, so either bit, 0x1 or 0x2, rewrites both.
    if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.dayOfWeek
                    itemDayOfWeek = item.getDayOfWeek();
                    // read item.unscheduledTitle
                    itemUnscheduledTitle = item.getUnscheduledTitle();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.dayOfWeekView, itemDayOfWeek);
        TextViewBindingAdapter.setText(this.unscheduledTitleView, itemUnscheduledTitle);
    }
  }
}
