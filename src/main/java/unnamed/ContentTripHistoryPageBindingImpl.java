/*
 * Binds the trip history page from three booleans and a wording map. Each setter stores its value,
 * sets one dirty bit and requests a rebind. executeBindings takes and clears the bits under the
 * lock, computes only the values whose inputs changed, and writes visibilities and texts to the
 * views. Each flag drives a complementary pair of view groups: one becomes VISIBLE while the other
 * becomes GONE, so after a pass exactly one side of each pair shows. Nothing observable is
 * registered, so updates come only through the setters.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;
import com.roughike.swipeselector.SwipeSelector;

import java.util.Map;

public final class ContentTripHistoryPageBindingImpl extends BaseTripHistoryBinding
 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so all 35 slots hold plain views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 22 to 34. Slots 0 to 21 hold views without these ids, and
        // the constructor clears the tag of each one.
        sViewsWithIds.put(R.id.trip_history_date_swipper, 22);
        sViewsWithIds.put(R.id.banner_mileage_page, 23);
        sViewsWithIds.put(R.id.history_last_30_days, 24);
        sViewsWithIds.put(R.id.trip_history_driving_layout, 25);
        sViewsWithIds.put(R.id.trip_history_no_data_layout, 26);
        sViewsWithIds.put(R.id.trip_history_no_data_message, 27);
        sViewsWithIds.put(R.id.swipeSelector, 28);
        sViewsWithIds.put(R.id.trip_history_daily_driving_layout, 29);
        sViewsWithIds.put(R.id.daily_report_header, 30);
        sViewsWithIds.put(R.id.history_hour, 31);
        sViewsWithIds.put(R.id.history_time, 32);
        sViewsWithIds.put(R.id.history_distance, 33);
        sViewsWithIds.put(R.id.history_consumed1, 34);
    }
    // dirty flag bits: 0x1 recyclerShown, 0x2 wordingMap, 0x4 noDataShown, 0x8 chartShown, 0x10 everything
    private long mDirtyFlags = -1L;
    /**
     * Views kept only in this class: the root scroll view, five progress bars whose visibility
     * follows the flags, and six text views that show wording entries.
     */
    private final ScrollView scrollView;
    private final ProgressBar progressBarTotal;
    private final AppCompatTextView drivingValue;
    private final ProgressBar progressBarTrip;
    private final AppCompatTextView traveledValue;
    private final ProgressBar progressBarDaily;
    private final AppCompatTextView consumedValue;
    private final ProgressBar progressBarDate;
    private final AppCompatTextView dailyDrivingValue;
    private final AppCompatTextView dailyTraveledValue;
    private final ProgressBar progressBarDailyDriving;
    private final AppCompatTextView dailyConsumedValue;

    public ContentTripHistoryPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 35 slots, indices 0 to 34, so the highest id slot, 34, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the base class expects, so a layout with another view type at
     * a slot throws ClassCastException here.
     */
    private ContentTripHistoryPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TableRow) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (com.roughike.swipeselector.SwipeSelector) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // The tag on each view is cleared once the view has been placed in the array. setRootTag
        // below ties this binding to the root view.
        this.scrollView.setTag(null);
        this.progressBarTotal = (android.widget.ProgressBar) bindings[12];
        this.progressBarTotal.setTag(null);
        this.drivingValue = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.drivingValue.setTag(null);
        this.progressBarTrip = (android.widget.ProgressBar) bindings[15];
        this.progressBarTrip.setTag(null);
        this.traveledValue = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.traveledValue.setTag(null);
        this.progressBarDaily = (android.widget.ProgressBar) bindings[18];
        this.progressBarDaily.setTag(null);
        this.consumedValue = (androidx.appcompat.widget.AppCompatTextView) bindings[19];
        this.consumedValue.setTag(null);
        this.progressBarDate = (android.widget.ProgressBar) bindings[20];
        this.progressBarDate.setTag(null);
        this.dailyDrivingValue = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.dailyDrivingValue.setTag(null);
        this.dailyTraveledValue = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.dailyTraveledValue.setTag(null);
        this.progressBarDailyDriving = (android.widget.ProgressBar) bindings[8];
        this.progressBarDailyDriving.setTag(null);
        this.dailyConsumedValue = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.dailyConsumedValue.setTag(null);
        // Views passed to the base class are cleared the same way.
        this.progressDaily.setTag(null);
        this.progressDriving.setTag(null);
        this.dailyTimeValue.setTag(null);
        this.drivingTimeValue.setTag(null);
        this.drivingDistanceValue.setTag(null);
        this.drivingConsumedValue.setTag(null);
        this.tripHistoryRecycler.setTag(null);
        this.dateLayout.setTag(null);
        this.dailyDistanceValue.setTag(null);
        this.dailyUnitLabel.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit, so the first pass sets every visibility and text.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so a full refresh recomputes all
                // four groups.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own bits count, because there are no included bindings to ask.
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
        // Ids 43, 71, 74 and 73 map to recycler, wording, no-data and chart, the same ids each
        // setter passes to notifyPropertyChanged. Boolean ids are unboxed, so null throws
        // NullPointerException, and any other id returns false.
        if (43 == variableId) {
            setRecyclerShown((Boolean) variable);
        }
        else if (71 == variableId) {
            setWordingMap((java.util.Map) variable);
        }
        else if (74 == variableId) {
            setNoDataShown((Boolean) variable);
        }
        else if (73 == variableId) {
            setChartShown((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setRecyclerShown(boolean RecyclerShown) {
        this.isRecyclerShown = RecyclerShown;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear the change at once, while the views update only when the requested rebind
        // runs executeBindings.
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public final void setWordingMap(Map<String, String> WordingMap) {
        // The map reference itself is kept, so later changes to its contents reach the views only
        // after another setWordingMap or invalidateAll.
        this.wording = WordingMap;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public final void setNoDataShown(boolean NoDataShown) {
        this.isNoDataShown = NoDataShown;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public final void setChartShown(boolean ChartShown) {
        this.isChartShown = ChartShown;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    /**
     * Runs when a rebind requested by a setter or invalidateAll fires, and it applies every change
     * made since the last pass in one go.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called during this pass
            // sets a bit that triggers the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every view in this pass sees the same values.
        boolean RecyclerShown = this.isRecyclerShown;
        Map<String, String> wordingMap = this.wording;
        boolean NoDataShown = this.isNoDataShown;
        boolean ChartShown = this.isChartShown;
        int progressBarDateVisibility = 0;
        int tripHistoryRecyclerVisibility = 0;
        java.lang.String historyOfDriving = null;
        java.lang.String historyTraveled = null;
        java.lang.String historyConsumed = null;
        int noDataProgressVisibility = 0;
        int noDataTextVisibility = 0;
        int chartProgressVisibility = 0;
        int chartTextVisibility = 0;

        // Example: setRecyclerShown(true) leaves dirty at 0x1, so this block gives the recycler
        // VISIBLE and progressBarDate GONE, and the wording, no-data and chart blocks are skipped.
        if ((dirtyFlags & 0x11L) != 0) {
            if((dirtyFlags & 0x11L) != 0) {
                if(RecyclerShown) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
                // progressBarDate and the recycler get opposite values, so exactly one of them is
                // visible after the pass.
                progressBarDateVisibility = ((RecyclerShown) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                tripHistoryRecyclerVisibility = ((RecyclerShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs on a wording change or a full refresh. With a null map all three strings stay null,
        // and a key missing from the map also yields null from get.
        if ((dirtyFlags & 0x12L) != 0) {
                if (wordingMap != null) {
                    historyTraveled = wordingMap.get("history_traveled");
                    historyOfDriving = wordingMap.get("history_of_driving");
                    historyConsumed = wordingMap.get("history_consumed");
                }
        }
        // Example: setNoDataShown(true) leaves dirty at 0x4, so the daily time, distance and unit
        // texts become VISIBLE and the daily driving, daily and driving progress bars become GONE.
        if ((dirtyFlags & 0x14L) != 0) {
            if((dirtyFlags & 0x14L) != 0) {
                if(NoDataShown) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
            }
                noDataTextVisibility = ((NoDataShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                noDataProgressVisibility = ((NoDataShown) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: after invalidateAll the dirty value is 0x10, so with the chart flag at its
        // default false the three progress bars show and the three driving texts are GONE.
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(ChartShown) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
                chartTextVisibility = ((ChartShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                chartProgressVisibility = ((ChartShown) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The writes happen only after all values are computed. Each group of views is touched
        // only when its mask matched above, so views whose inputs did not change keep what they
        // have.
        if ((dirtyFlags & 0x18L) != 0) {
                this.progressBarTotal.setVisibility(chartProgressVisibility);
                this.progressBarTrip.setVisibility(chartProgressVisibility);
                this.progressBarDaily.setVisibility(chartProgressVisibility);
                this.drivingTimeValue.setVisibility(chartTextVisibility);
                this.drivingDistanceValue.setVisibility(chartTextVisibility);
                this.drivingConsumedValue.setVisibility(chartTextVisibility);
        }
        // Each wording entry goes to two views, one in the driving section and one in the daily
        // section.
        if ((dirtyFlags & 0x12L) != 0) {
                TextViewBindingAdapter.setText(this.drivingValue, historyOfDriving);
                TextViewBindingAdapter.setText(this.traveledValue, historyTraveled);
                TextViewBindingAdapter.setText(this.consumedValue, historyConsumed);
                TextViewBindingAdapter.setText(this.dailyDrivingValue, historyOfDriving);
                TextViewBindingAdapter.setText(this.dailyTraveledValue, historyTraveled);
                TextViewBindingAdapter.setText(this.dailyConsumedValue, historyConsumed);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                this.progressBarDate.setVisibility(progressBarDateVisibility);
                this.tripHistoryRecycler.setVisibility(tripHistoryRecyclerVisibility);
        }
        // The no-data flag also drives progressDaily and progressDriving from the base class,
        // together with the daily values.
        if ((dirtyFlags & 0x14L) != 0) {
                this.progressBarDailyDriving.setVisibility(noDataProgressVisibility);
                this.progressDaily.setVisibility(noDataProgressVisibility);
                this.progressDriving.setVisibility(noDataProgressVisibility);
                this.dailyTimeValue.setVisibility(noDataTextVisibility);
                this.dailyDistanceValue.setVisibility(noDataTextVisibility);
                this.dailyUnitLabel.setVisibility(noDataTextVisibility);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so no field change ever needs a rebind.
        return false;
    }
}
