/*
 * Binds a checked flag to the visibility of the title text. setChecked stores the flag, sets bit
 * 0x2 and requests a rebind, and executeBindings shows the title when the flag is true and removes
 * it otherwise. The OfferItem model is only stored. Bit 0x4 is the full refresh, so the visibility
 * is written on mask 0x6.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

public final class ToggleButtonBindingImpl extends ToggleButtonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are found through these ids, while slot 1, taken from the layout's bound
        // views, becomes titleText.
        sViewsWithIds.put(R.id.button_layout, 2);
        sViewsWithIds.put(R.id.toggle_button_title, 3);
        sViewsWithIds.put(R.id.toggle_button_icon, 4);
    }
    // views
    private final LinearLayout mboundView0;

    public ToggleButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToggleButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the dirty word to 0x4 and schedules a pass, so the title starts hidden because
        // checked defaults to false.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (57 == variableId) {
            // not used by any binding expression, so no rebind is requested
            this.toggleModel = (OfferItem) variable;
        }
        else if (49 == variableId) {
            // Unboxes the value, so a null Boolean throws NullPointerException and a value of
            // another type throws ClassCastException.
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setChecked(boolean Checked) {
        // Example: setChecked(true) sets bit 0x2, the next pass sees 0x2 & 0x6 as nonzero and
        // shows the title; setChecked(false) hides it with View.GONE.
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 is the only observable slot; only fieldId 0 sets bit 0x1 and returns true.
        return onChangeField(fieldId);
    }
    private boolean onChangeField(int fieldId) {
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
            // Snapshot and clear in one locked step, so a setChecked during the pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checked = this.checked;
        int checkedViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x6L) != 0) {

            if((dirtyFlags & 0x6L) != 0) {
                if(checked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read checked ? View.VISIBLE : View.GONE
                checkedViewVISIBLEViewGONE = ((checked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only the title text depends on checked; this binding never changes the icon, the
        // secondary text or the layout.
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleText.setVisibility(checkedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
