package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of layout_tire_pressure_left_right: one side of the car, its front tyre over its
 * rear one, each pressure with the unit and an alert colour when its status warns.
 */
public abstract class TirePressureLeftRightBinding extends ViewDataBinding {
    public final TextView pressureView;
    public final TextView secondaryPressureView;
    protected Float mPressure;
    protected Float mSecondaryPressure;
    protected Integer mStatus;
    protected Integer mSecondaryStatus;
    protected String mUnitLabel;

    protected TirePressureLeftRightBinding(DataBindingComponent bindingComponent, View root, TextView pressureView, TextView secondaryPressureView) {
        super(bindingComponent, root, 0);
        this.pressureView = pressureView;
        this.secondaryPressureView = secondaryPressureView;
    }

    public abstract void setPressure(Float pressure);

    public abstract void setSecondaryPressure(Float secondaryPressure);

    public abstract void setStatus(Integer status);

    public abstract void setSecondaryStatus(Integer secondaryStatus);

    public abstract void setUnitLabel(String unitLabel);
}
