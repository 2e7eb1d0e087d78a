/*
 * Binds a layout of an app bar holding a toolbar, with no variables and no observed fields. The
 * public constructor maps the view tree once, and the private one takes both views from the
 * resulting array. One dirty flag records whether a rebind is pending, and executing bindings only
 * clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarAppBarBinding extends ToolbarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final AppBarLayout appBar;
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The toolbar takes slot 1 because slot 0 holds the root app bar, which is read at index 0
        // below.
        sparseIntArray.put(com.accenture.bradeza.R.id.toolbar, 1);
    }

    public ToolbarAppBarBinding(DataBindingComponent bindingComponent, View viewRoot) {
        // The array size 2 covers the root plus the toolbar.
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 2, sIncludes, sViewsWithIds));
    }

    private ToolbarAppBarBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        super(bindingComponent, viewRoot, (Toolbar)bindings[1]);
        this.appBar = (AppBarLayout)bindings[0];
        // Clears the tag left from mapping before setRootTag stores this binding on the root.
        this.appBar.setTag(null);
        setRootTag(viewRoot);
        // Marks the binding dirty so that a first binding pass is scheduled.
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag is the entire pass.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flag to 0.
            if (this.mDirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever requests a rebind.
        return false;
    }
}
