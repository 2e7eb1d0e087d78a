/*
 * Binds an AutonomyItem's title and value into the two text views the base class holds. setItem
 * and invalidateAll set bits of mDirtyFlags under the lock and request a rebind. executeBindings
 * then takes and clears the flags and writes both texts from the item.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * item_content_autonomy: slot 0 the root, 1 the title, 2 the value. Dirty bits: 0x1 item, 0x2
 * full rebind.
 */
public class ItemContentAutonomyBinding extends AutonomyItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so the first executeBindings writes the texts even before any
     * item is set.
     */
    private long mDirtyFlags = -1L;

    public ItemContentAutonomyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemContentAutonomyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout must put text views in slots 1 and 2, or these casts fail.
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them, which marks a full rebind.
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
        // No variable id is handled here, so the item can only be set through setItem.
        return false;
    }

    @Override
    public void setItem(AutonomyItem item) {
        this.mItem = item;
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
            // Copied and cleared under the lock, so a setItem during the writes marks a new pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AutonomyItem item = mItem;
        // Mask 0x3 covers both bits: a new item or a full rebind rewrites both texts, and a null
        // item clears them.
        if ((dirtyFlags & 0x3L) != 0) {
            titleView.setText(item != null ? item.getTitle() : null);
            valueView.setText(item != null ? item.getValue() : null);
        }
    }
}
