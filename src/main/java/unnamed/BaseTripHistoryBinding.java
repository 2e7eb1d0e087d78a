/*
 * Base for the trip history page: it receives every view a subclass locates, from the daily and
 * driving value texts and progress bars to the swipe selector, recycler and no-data panel. It also
 * keeps three visibility flags and a wording map. Subclasses implement the four abstract setters,
 * and ContentTripHistoryPageBindingImpl turns each flag into complementary View.VISIBLE and
 * View.GONE values for groups of text views and progress bars. No observable local field is
 * reserved, so changes arrive only through the setters.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.roughike.swipeselector.SwipeSelector;

import java.util.Map;

public abstract class BaseTripHistoryBinding extends ViewDataBinding {
    public final LinearLayout bannerMileagePage;
    public final TableRow dailyReportHeader;
    public final AppCompatTextView historyConsumed1;
    public final AppCompatTextView historyDistance;
    public final AppCompatTextView historyHour;
    public final AppCompatTextView historyLast30Days;
    public final AppCompatTextView historyTime;
    public final ProgressBar progressDaily;
    public final ProgressBar progressDriving;
    public final SwipeSelector swipeSelector;
    public final AppCompatTextView dailyTimeValue;
    public final AppCompatTextView drivingTimeValue;
    public final AppCompatTextView drivingDistanceValue;
    public final LinearLayout dailyDrivingLayout;
    public final AppCompatTextView drivingConsumedValue;
    public final RecyclerView tripHistoryRecycler;
    public final LinearLayout dateLayout;
    public final View dateSwiper;
    public final AppCompatTextView dailyDistanceValue;
    public final LinearLayout drivingLayout;
    public final AppCompatTextView dailyUnitLabel;
    public final LinearLayout noDataLayout;
    public final TextView noDataMessage;

    /**
     * Read by ContentTripHistoryPageBindingImpl: when true the daily time, distance and unit texts
     * are shown and three progress bars become GONE, and false does the reverse.
     */
    protected boolean isNoDataShown;
    /**
     * When true the driving time, distance and consumed texts are shown and the total, trip and
     * daily progress bars become GONE; when false the bars show instead.
     */
    protected boolean isChartShown;
    /**
     * When true the trip history recycler is shown and the date progress bar is GONE; when false
     * the bar shows and the recycler is hidden.
     */
    protected boolean isRecyclerShown;

    /**
     * Keyed text lookups. ContentTripHistoryPageBindingImpl reads "history_traveled", "history_of_driving" and
     * "history_consumed" from this map and accepts a null map.
     */
    protected Map<String, String> wording;

    protected BaseTripHistoryBinding(DataBindingComponent bindingComponent, View root, LinearLayout bannerMileagePage,
        TableRow dailyReportHeader,
        AppCompatTextView historyConsumed1,
        AppCompatTextView historyDistance,
        AppCompatTextView historyHour,
        AppCompatTextView historyLast30Days,
        AppCompatTextView historyTime,
        ProgressBar progressDaily,
        ProgressBar progressDriving,
        SwipeSelector swipeSelector,
        AppCompatTextView dailyTimeValue,
        AppCompatTextView drivingTimeValue,
        AppCompatTextView drivingDistanceValue,
        LinearLayout dailyDrivingLayout,
        AppCompatTextView drivingConsumedValue,
        RecyclerView tripHistoryRecycler,
        LinearLayout dateLayout,
        View dateSwiper,
        AppCompatTextView dailyDistanceValue,
        LinearLayout drivingLayout,
        AppCompatTextView dailyUnitLabel,
        LinearLayout noDataLayout,
        TextView noDataMessage
    ) {
        // Zero observable local fields, so the subclass's onFieldChange never has a change to
        // report.
        super(bindingComponent, root, 0);
        this.bannerMileagePage = bannerMileagePage;
        this.dailyReportHeader = dailyReportHeader;
        this.historyConsumed1 = historyConsumed1;
        this.historyDistance = historyDistance;
        this.historyHour = historyHour;
        this.historyLast30Days = historyLast30Days;
        this.historyTime = historyTime;
        this.progressDaily = progressDaily;
        this.progressDriving = progressDriving;
        this.swipeSelector = swipeSelector;
        this.dailyTimeValue = dailyTimeValue;
        this.drivingTimeValue = drivingTimeValue;
        this.drivingDistanceValue = drivingDistanceValue;
        this.dailyDrivingLayout = dailyDrivingLayout;
        this.drivingConsumedValue = drivingConsumedValue;
        this.tripHistoryRecycler = tripHistoryRecycler;
        this.dateLayout = dateLayout;
        this.dateSwiper = dateSwiper;
        this.dailyDistanceValue = dailyDistanceValue;
        this.drivingLayout = drivingLayout;
        this.dailyUnitLabel = dailyUnitLabel;
        this.noDataLayout = noDataLayout;
        this.noDataMessage = noDataMessage;
    }

    /**
     * ContentTripHistoryPageBindingImpl implements each setter by storing the value, marking its dirty bit and
     * requesting a rebind.
     */
    public abstract void setNoDataShown(boolean NoDataShown);

    public abstract void setChartShown(boolean ChartShown);

    /**
     * The subclass's setVariable unboxes the value, so a null Boolean sent under variable id 43
     * throws NullPointerException before this setter runs.
     */
    public abstract void setRecyclerShown(boolean RecyclerShown);

    /**
     * In the subclass this map feeds six text views, and each key goes to one driving view and one
     * daily view.
     */
    public abstract void setWordingMap(Map<String, String> WordingMap);

}
