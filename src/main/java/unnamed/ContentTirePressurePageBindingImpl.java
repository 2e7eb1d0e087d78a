/*
 * Binds the tire pressure page: a container includes three child layouts, and this binding feeds
 * them from a TirePressure view state and a description string. Setters and change callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits,
 * updates only the views whose inputs changed, then runs each child's pending bindings. The two
 * item-line children are shown only when the view state reports a warning.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

public final class ContentTirePressurePageBindingImpl extends ContentTirePressurePageBinding
 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: slot 1, the container, includes the picture layout at slot 2 and two
        // item-line layouts at slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[] {"tire_pressure_picture_layout", "generic_item_line", "generic_item_line"},
            new int[] {2, 3, 4}, new int[] {R.layout.tire_pressure_picture_layout, R.layout.generic_item_line, R.layout.generic_item_line});
        sViewsWithIds = new SparseIntArray();
        // Only the info label is found by id, and it lands in slot 5.
        sViewsWithIds.put(R.id.tire_pressure_info_label, 5);
    }
    /**
     * Bits: 0x1 local field 0, 0x2 view state, 0x4 and 0x8 local fields 2 and 3, 0x10 description,
     * 0x20 full refresh. Starting at all ones keeps hasPendingBindings true until the constructor
     * resets the value to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ContentTirePressurePageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentTirePressurePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (NestedScrollView) bindings[0]
            , (LinearLayout) bindings[1]
            , (ContentTabBinding) bindings[3]
            , (TextView) bindings[5]
            , (TirePressurePictureLayoutBinding) bindings[2]
            , (ContentTabBinding) bindings[4]
            );
        this.scrollView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the icons, titles and visibility.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Each included binding is invalidated as well, because bit 0x20 covers only this
        // binding's own expressions.
        contentSection.invalidateAll();
        firstButton.invalidateAll();
        secondButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts, and the children are checked in order until
        // the first true.
        if (contentSection.hasPendingBindings()) {
            return true;
        }
        if (firstButton.hasPendingBindings()) {
            return true;
        }
        if (secondButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 60 goes to the description and id 54 to the view state. Any other id returns
        // false so the caller knows it was not consumed, and a value of the wrong type throws
        // ClassCastException.
        if (60 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (54 == variableId) {
            setViewState((TirePressure) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDescription(java.lang.String Description) {
        this.description = Description;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public final void setViewState(TirePressure ViewState) {
        // Registers the view state as local field 1, so its change events reach onChangeModel and
        // set bit 0x2 again.
        updateRegistration(1, ViewState);
        this.viewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler below marks dirty and returns true only for fieldId 0, and other field ids
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleState(fieldId);
            case 1 :
                return onChangeModel(fieldId);
            case 2 :
                return onChangeChildA(fieldId);
            case 3 :
                return onChangeChildB(fieldId);
        }
        return false;
    }
    private boolean onChangeTitleState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildA(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildB(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so setters called during this pass set fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String description = this.description;
        TirePressure viewState = this.viewState;
        int viewStateViewsAreVisible = 0;
        boolean viewStateHasWarning = false;

        // 0x22 means the view state changed or a full refresh is due, and a null view state counts
        // as no warning.
        if ((dirtyFlags & 0x22L) != 0) {
                if (viewState != null) {
                    viewStateHasWarning = viewState.hasWarning;
                }
            if((dirtyFlags & 0x22L) != 0) {
                if(viewStateHasWarning) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // the help and repair items are only shown when there is a warning
                viewStateViewsAreVisible = viewStateHasWarning ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Icons and titles depend on no variable, so they are set only on a full refresh
            // (0x20). The titles are passed as the literal strings shown.
            this.firstButton.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_asking_help));
            this.firstButton.setTitle("tire_pressure_help_title");
            this.secondButton.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_manual));
            this.secondButton.setTitle("tire_pressure_repair_title");
        }
        // Example: setViewState with hasWarning true leaves dirty at 0x2, so both item lines
        // become VISIBLE and contentSection gets the same state; with false they become GONE.
        if ((dirtyFlags & 0x22L) != 0) {
            this.firstButton.getRoot().setVisibility(viewStateViewsAreVisible);
            this.contentSection.setTirePressure(viewState);
            this.secondButton.getRoot().setVisibility(viewStateViewsAreVisible);
        }
        // The description reaches only contentSection's unit label, on bit 0x10 or a full refresh.
        if ((dirtyFlags & 0x30L) != 0) {
            this.contentSection.setUnitLabel(description);
        }
        // The children run their own pending bindings now, after they have received this pass's
        // values.
        executeBindingsOn(this.contentSection);
        executeBindingsOn(this.firstButton);
        executeBindingsOn(this.secondButton);
    }
}
