/*
 * Base of the generated binding for fragment_mileage; it holds the layout and the bar chart of one
 * period, and subclasses keep the loaded flag and rebind when it is set.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Binding base of fragment_mileage: one period's bar chart and the loaded flag.
 */
public abstract class MileageFragmentBinding extends ViewDataBinding {
    public final LinearLayout mileageLayout;
    public final BarChart mileageChart;
    protected boolean mLoaded;

    protected MileageFragmentBinding(DataBindingComponent bindingComponent, View root, LinearLayout mileageLayout, BarChart mileageChart) {
        // Zero local observable fields are declared, so no observable object is watched for
        // changes.
        super(bindingComponent, root, 0);
        this.mileageLayout = mileageLayout;
        this.mileageChart = mileageChart;
    }

    public abstract void setLoaded(boolean loaded);
}
