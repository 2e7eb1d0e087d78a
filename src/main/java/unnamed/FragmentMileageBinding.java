/*
 * Binds the mileage page and shows its bar chart only once setLoaded(true) has been called. Two
 * dirty bits share one field: 0x2 marks a full invalidation and 0x1 a change of the loaded flag.
 * executeBindings takes and clears both under the lock, then sets the chart's visibility if either
 * bit was set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * fragment_mileage: slot 0 the root layout, 1 the chart. Until loaded the chart is hidden.
 */
public class FragmentMileageBinding extends MileageFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mileage_chart, 1);
    }
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentMileageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentMileageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0], (BarChart) bindings[1]);
        this.mileageLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLoaded(boolean loaded) {
        // The flag is stored before bit 0x1 is marked, so the pass that follows reads the new
        // value.
        this.mLoaded = loaded;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers both bits. For example, setLoaded(true) leaves the flags at 0x1 and the
        // chart turns VISIBLE. With loaded false the chart is INVISIBLE, which keeps its space in
        // the layout, unlike GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            mileageChart.setVisibility(mLoaded ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
