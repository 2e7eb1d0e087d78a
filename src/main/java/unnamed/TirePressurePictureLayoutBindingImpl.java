/*
 * Feeds one TirePressure and a unit label into two nested left/right tire bindings and toggles a
 * warning text. Dirty bits are 0x1 for the tire pressure, 0x2 and 0x4 for changes reported by the
 * left and right tire, 0x8 for the unit label and 0x10 for a full refresh. Pressures and statuses
 * go out on mask 0x11 and the unit label on 0x18. The TirePressure is registered as an observable,
 * so its own change notifications also set bit 0x1 and schedule a pass. Each pass ends by running
 * the nested bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

public final class TirePressurePictureLayoutBindingImpl extends TirePressurePictureLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root in slot 0 includes the same left/right tire layout twice, placed in slots 2 and
        // 3, which the constructor casts as leftTire and rightTire.
        sIncludes.setIncludes(0, new String[]{"layout_tire_pressure_left_right", "layout_tire_pressure_left_right"},
            new int[]{2, 3},
            new int[]{R.layout.layout_tire_pressure_left_right, R.layout.layout_tire_pressure_left_right});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tire_pressure_car_top_view, 4);
    }
    // views
    private final RelativeLayout mboundView0;

    public TirePressurePictureLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 the root layout, 1 the status text, 2 and 3 the included tire bindings,
        // and 4 the car image found through its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TirePressurePictureLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TirePressureLeftRightBinding) bindings[2]
            , (TirePressureLeftRightBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x10 belongs to both masks 0x11 and 0x18.
                mDirtyFlags = 0x10L;
        }
        // The nested bindings are invalidated too, so a full refresh also redraws what they bind
        // themselves, not only the values fed from here.
        this.leftTire.invalidateAll();
        this.rightTire.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here, since this binding runs
        // them at the end of its own pass.
        if (leftTire.hasPendingBindings()) {
            return true;
        }
        if (rightTire.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 60 selects the unit label and 54 the tire pressure, matching the ids each setter
        // notifies; a value of the wrong type throws ClassCastException.
        if (60 == variableId) {
            setUnitLabel((String) variable);
        }
        else if (54 == variableId) {
            setTirePressure((TirePressure) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setUnitLabel(String UnitLabel) {
        this.unitLabel = UnitLabel;
        synchronized(this) {
            // Bit 0x8 only reaches the two setUnitLabel calls through mask 0x18, so changing the
            // label does not resend pressures or statuses.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public final void setTirePressure(TirePressure TirePressure) {
        // Moves the slot 0 observation to the new object, so its later change notifications set
        // bit 0x1 through onChangeTirePressure.
        updateRegistration(0, TirePressure);
        this.tirePressure = TirePressure;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the TirePressure, 1 the left tire and 2 the right tire; only fieldId 0, the
        // whole-object change, sets a bit and returns true so that the library schedules a pass.
        switch (localFieldId) {
            case 0 :
                return onChangeTirePressure(fieldId);
            case 1 :
                return onChangeLeftTire(fieldId);
            case 2 :
                return onChangeRightTire(fieldId);
        }
        return false;
    }
    private boolean onChangeTirePressure(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftTire(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightTire(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits raised by callbacks during this pass trigger
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String unitLabel = this.unitLabel;
        TirePressure tirePressure = this.tirePressure;
        Float tirePressureRightSecondaryPressure = null;
        Integer tirePressureLeftSecondaryStatus = null;
        Integer tirePressureRightSecondaryStatus = null;
        Float tirePressureLeftPressure = null;
        Float tirePressureLeftSecondaryPressure = null;
        Float tirePressureRightPressure = null;
        Integer tirePressureRightStatus = null;
        Integer tirePressureLeftStatus = null;
        int tirePressureHasWarningVISIBLEGONE = 0;
        boolean tirePressureHasWarning = false;

        // Mask 0x11 is tire pressure bit 0x1 or full refresh 0x10; with a null TirePressure every
        // value stays null and hasWarning stays false, so both tires receive nulls and the status
        // text is hidden.
        if ((dirtyFlags & 0x11L) != 0) {


                if (tirePressure != null) {
                    tirePressureRightSecondaryPressure = tirePressure.rightSecondaryPressure;
                    tirePressureLeftSecondaryStatus = tirePressure.leftSecondaryStatus;
                    tirePressureRightSecondaryStatus = tirePressure.rightSecondaryStatus;
                    tirePressureLeftPressure = tirePressure.leftPressure;
                    tirePressureLeftSecondaryPressure = tirePressure.leftSecondaryPressure;
                    tirePressureRightPressure = tirePressure.rightPressure;
                    tirePressureRightStatus = tirePressure.rightStatus;
                    tirePressureHasWarning = tirePressure.hasWarning;
                    tirePressureLeftStatus = tirePressure.leftStatus;
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(tirePressureHasWarning) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read tirePressure.hasWarning ? View.VISIBLE : View.GONE
                tirePressureHasWarningVISIBLEGONE = ((tirePressureHasWarning) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The nested bindings receive the boxed values, null included, and apply them when
            // executeBindingsOn runs them at the end of this method.
            this.leftTire.setPressure(tirePressureLeftPressure);
            this.leftTire.setSecondaryPressure(tirePressureLeftSecondaryPressure);
            this.leftTire.setStatus(tirePressureLeftStatus);
            this.leftTire.setSecondaryStatus(tirePressureLeftSecondaryStatus);
            this.rightTire.setPressure(tirePressureRightPressure);
            this.rightTire.setStatus(tirePressureRightStatus);
            this.rightTire.setSecondaryStatus(tirePressureRightSecondaryStatus);
            this.rightTire.setSecondaryPressure(tirePressureRightSecondaryPressure);
            // Example: hasWarning true gives View.VISIBLE, while false or a null TirePressure
            // gives View.GONE, which also takes the text out of the layout.
            this.statusText.setVisibility(tirePressureHasWarningVISIBLEGONE);
        }
        // Mask 0x18 is unit label bit 0x8 or full refresh 0x10, and both tires get the same label,
        // null included.
        if ((dirtyFlags & 0x18L) != 0) {

            this.leftTire.setUnitLabel(unitLabel);
            this.rightTire.setUnitLabel(unitLabel);
        }
        // Runs any pending nested work now, on every pass whatever bits were set, so the tire
        // views match the values just fed to them.
        executeBindingsOn(this.leftTire);
        executeBindingsOn(this.rightTire);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
