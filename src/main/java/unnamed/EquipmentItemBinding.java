/*
 * Binds one equipment item's label into its row. setItem stores the item, marks it dirty and
 * schedules a rebind. executeBindings takes and clears the bits under the lock and writes the
 * label when the item changed or a full rebind is pending. For a null item it clears the label.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of equipment_item: one equipment or option of a family, by its label. Slot 0 is the
 * root, 1 the label. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class EquipmentItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView labelView;
    /**
     * Not observed: onFieldChange returns false, so a label changed inside the item shows only
     * after setItem or invalidateAll runs again.
     */
    protected EquipmentItem mItem;
    private long mDirtyFlags = -1L;

    public EquipmentItemBinding(DataBindingComponent bindingComponent, View root) {
        // Only the root and the label are mapped, and neither needs an id, so no id table is
        // passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private EquipmentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts from the full-rebind bit, so the first pass writes the label even while no item
        // is set.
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
        // 48 is the id this binding takes as its item; other ids return false.
        if (48 == variableId) {
            setItem((EquipmentItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(EquipmentItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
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
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(labelView, mItem != null ? mItem.getLabel() : null);
        }
    }
}
