/*
 * Holds the subtitle and label views from the mapped slots and binds an ItemContact into them.
 * setItem and invalidateAll mark bits of mDirtyFlags under the lock and request a rebind.
 * executeBindings then takes and clears the flags, and writes both texts and the label's click
 * listener from the item. setVariable routes BR.item to setItem.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.accenture.myrenault.BR;

/**
 * The kontact_us_swipper_item_layout binding that AppDataBinderMapper makes: one contact channel,
 * its subtitle in slot 1 and its action label in slot 2; a tap on the label runs the item.
 */
public class KontactUsSwipperItemLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final TextView subtitleView;
    public final TextView labelView;
    /**
     * Read by executeBindings during the rebind, not at the moment it is set.
     */
    private ItemContact mItem;
    /** 0x1 item, 0x2 full rebind. */
    private long mDirtyFlags = -1L;

    public KontactUsSwipperItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private KontactUsSwipperItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, matching onFieldChange, which ignores every change.
        super(bindingComponent, root, 0);
        this.subtitleView = (TextView) bindings[1];
        this.labelView = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ItemContact getItem() {
        return mItem;
    }

    public void setItem(ItemContact item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that its item property changed, before the rebind runs.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // A full rebind replaces any bits already set.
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
        // Any other id returns false, so the caller knows the variable is not part of this layout.
        if (BR.item == variableId) {
            setItem((ItemContact) variable);
            return true;
        }
        return false;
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
            // Taking and clearing the flags under the lock means a setItem that arrives during the
            // writes schedules another pass.
            mDirtyFlags = 0;
        }
        ItemContact item = mItem;
        // Either bit rewrites everything; a null item clears both texts.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, item != null ? item.getSubtitle() : null);
            TextViewBindingAdapter.setText(this.labelView, item != null ? item.getLabel() : null);
            // A null item also removes the listener, so a row set back to null does not run a
            // previous item's action.
            this.labelView.setOnClickListener(item != null ? v -> item.execute() : null);
        }
    }
}
