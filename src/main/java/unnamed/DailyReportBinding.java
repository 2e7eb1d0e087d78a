/*
 * Data binding for a row that shows one trip. The constructor maps the inflated views into the
 * base row binding. A bit mask records which of trip, preferences and configuration changed:
 * setVariable sets a bit and requests a rebind. executeBindings takes a snapshot of the mask and
 * clears it under lock, formats the trip's duration, distance and consumed fuel through UnitEnum,
 * and updates only the views whose bits are dirty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.accenture.myrenault.R;
import com.accenture.bradeza.utils.UnitEnum;
import com.bradeza.configurator.central.model.configuration.Konfig;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DailyReportBinding extends ConfigurationRowBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the daily_report_hour view id to slot 5 of the bindings array, which the constructor
   * casts to the TableRow.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.daily_report_hour, 5);
  }
  /**
   * Bits are 0x1 for trip, 0x2 for preferences, 0x4 for configuration and 0x8 for full
   * invalidation. The initial value of -1 marks every bit dirty before the first bind.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout root;

  public DailyReportBinding(DataBindingComponent bindingComponent, View view) {
    // mapBindings fills 6 slots: slot 0 is the root, slots 1 to 4 are the text views and slot 5 is
    // the table row.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
  }
  private DailyReportBinding(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    super(bindingComponent, view, (TableRow) bindings[5], (AppCompatTextView) bindings[4],
        (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2],
        (AppCompatTextView) bindings[1]);
    this.labelView.setTag(null);
    this.valueView.setTag(null);
    this.unitView.setTag(null);
    this.noteView.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Only 0x8 is set. executeBindings tests the masks 0xf and 0x9, and both match 0x8, so
        // every view is refreshed.
        mDirtyFlags = 0x8L;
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
    // Each known id stores its variable, sets its bit and notifies. An unknown id leaves all state
    // unchanged and returns false.
    if (51 == variableId) {
      this.trip = (TripsItem) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(51);
      super.requestRebind();
    }
    else if (40 == variableId) {
      this.preferences = (BuildVariantStore) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(40);
      super.requestRebind();
    }
    else if (79 == variableId) {
      this.configuration = (Konfig) variable;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(79);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is read and cleared under lock, so a change that arrives during binding sets a
      // new bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    TripsItem trip = this.trip;
    BuildVariantStore preferences = this.preferences;
    Konfig configuration = this.configuration;
    java.lang.String stringHoursString = null;
    java.lang.String stringMileageString = null;
    java.lang.String stringUnitEnumString = null;
    java.lang.String tripFormattedStartString = null;

    // Any dirty bit recomputes all three formatted strings, because each one depends on trip,
    // configuration and preferences. With a null trip, the zero values are formatted.
    if ((dirtyFlags & 0xfL) != 0) {
        long tripDuration = 0L;
        double tripDistance = 0.0;
        double tripFuel = 0.0;
        if (trip != null) {
            tripDuration = trip.getDuration();
            tripDistance = trip.getDistance();
            tripFuel = trip.getConsumedFuel();
        }
        stringHoursString = UnitEnum.HOURS.formatValue(tripDuration, configuration, preferences);
        stringMileageString = UnitEnum.MILEAGE.formatValue(tripDistance, configuration, preferences);
        stringUnitEnumString = UnitEnum.CONSUMPTION.formatValue(tripFuel, configuration, preferences);
        // The start text depends only on trip or full invalidation, which gives mask 0x9. For
        // example, if only preferences changed, 0x2 & 0x9 is 0 and noteView keeps its old text.
        if ((dirtyFlags & 0x9L) != 0 && trip != null) {
            tripFormattedStartString = trip.getFormattedStart();
        }
    }
    if ((dirtyFlags & 0xfL) != 0) {
        // The consumption string goes to labelView, mileage to valueView and hours to unitView.
        TextViewBindingAdapter.setText(this.labelView, stringUnitEnumString);
        TextViewBindingAdapter.setText(this.valueView, stringMileageString);
        TextViewBindingAdapter.setText(this.unitView, stringHoursString);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        TextViewBindingAdapter.setText(this.noteView, tripFormattedStartString);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never cause a rebind.
    return false;
  }
}
