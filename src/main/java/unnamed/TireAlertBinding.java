/*
 * Writes two tyre pressures, with their unit, into the front and rear text views and colours each
 * by its status. Each typed setter stores its value in the base class's field, marks the binding
 * dirty and asks for a rebind. executeBindings then clears the flags and rewrites both views,
 * whatever bits were set. Nothing is observed, so only these setters bring in new values.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

import java.util.Locale;

/**
 * layout_tire_pressure_left_right: slot 0 the root, 1 the front tyre, 2 the rear tyre. A status of
 * 1 or 2 shows the pressure in the error colour. Dirty bits: 0x1 pressures, statuses and unit,
 * 0x2 full rebind.
 */
public class TireAlertBinding extends TirePressureLeftRightBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so the binding counts as pending until its first pass; the
     * constructor replaces this with the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public TireAlertBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TireAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.pressureView.setTag(null);
        this.secondaryPressureView.setTag(null);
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
        // No variable id is accepted, so values reach this binding only through the typed setters.
        return false;
    }

    private void changed() {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setPressure(Float pressure) {
        this.mPressure = pressure;
        changed();
    }

    @Override
    public void setSecondaryPressure(Float secondaryPressure) {
        this.mSecondaryPressure = secondaryPressure;
        changed();
    }

    @Override
    public void setStatus(Integer status) {
        this.mStatus = status;
        changed();
    }

    @Override
    public void setSecondaryStatus(Integer secondaryStatus) {
        this.mSecondaryStatus = secondaryStatus;
        changed();
    }

    @Override
    public void setUnitLabel(String unitLabel) {
        this.mUnitLabel = unitLabel;
        changed();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor registers no observed fields, so no field change arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        show(pressureView, mPressure, mStatus);
        show(secondaryPressureView, mSecondaryPressure, mSecondaryStatus);
    }

    private void show(TextView view, Float pressure, Integer status) {
        // The unit gets a leading space, and a null unit label adds nothing.
        String unit = mUnitLabel != null ? " " + mUnitLabel : "";
        // One decimal in the device locale: 2.4 with unit bar gives "2.4 bar", with a comma
        // separator in some locales. A null pressure gives "-- bar".
        view.setText(pressure != null ? String.format(Locale.getDefault(), "%.1f", pressure) + unit : "--" + unit);
        // A null status, or any value other than 1 and 2, keeps the primary text colour.
        boolean warning = status != null && (status == 1 || status == 2);
        view.setTextColor(ContextCompat.getColor(view.getContext(), warning ? R.color.colorError : R.color.textColorPrimary));
    }
}
