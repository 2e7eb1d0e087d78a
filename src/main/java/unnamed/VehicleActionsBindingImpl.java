/*
 * Shows or hides the action layout from an ObservableBoolean. setVisible registers the observable
 * in slot 0, sets bit 0x1 and requests a rebind. Later set calls on the same observable set bit
 * 0x1 again through onChangeVisible. Bit 0x2 is the full refresh, so executeBindings writes the
 * visibility on mask 0x3.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

public final class VehicleActionsBindingImpl extends VehicleActionsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_action_disconnect_vehicle, 2);
        sViewsWithIds.put(R.id.tv_action_remove_vehicle, 3);
    }
    // views
    private final LinearLayout mboundView0;

    public VehicleActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root, 1 the action layout taken from the layout's bound views, and 2
        // and 3 the two labels found through the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VehicleActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.actionLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty word to 0x2 and schedules a pass; with no observable set yet, the action
        // layout starts as View.GONE.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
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
        if (51 == variableId) {
            setVisible((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVisible(ObservableBoolean Visible) {
        // Switches observation to the new ObservableBoolean before storing it, so changes to the
        // previous one no longer mark this binding dirty.
        updateRegistration(0, Visible);
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeVisible(fieldId);
    }
    private boolean onChangeVisible(int fieldId) {
        // fieldId 0 is the whole-object change an ObservableBoolean reports on set, and returning
        // true makes the library schedule a pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a value change during the pass raises bit 0x1
            // again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean visible = this.visible;
        boolean visibleGet = false;
        int visibleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // Reads the current value once per pass; a null observable counts as false.
                if (visible != null) {
                    // read visible.get()
                    visibleGet = visible.get();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(visibleGet) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read visible.get() ? View.VISIBLE : View.GONE
                visibleViewVISIBLEViewGONE = ((visibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: visible.get() true gives View.VISIBLE, while false or a null observable
            // gives View.GONE, which removes the layout from measurement.
            this.actionLayout.setVisibility(visibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
