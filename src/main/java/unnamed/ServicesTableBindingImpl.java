/*
 * Locates the year spinner and the services list in the table layout and binds no data. Its only
 * dirty bit, 0x1, is set by invalidateAll and cleared by executeBindings. hasPendingBindings is
 * therefore true from construction until the first executeBindings, which the services section
 * triggers through executeBindingsOn on each of its passes.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.myrenault.R;

public final class ServicesTableBindingImpl extends ServicesTableBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both views are found by id, the spinner in slot 1 and the list in slot 2 of the
        // three-slot array; slot 0 is the root layout.
        sViewsWithIds.put(R.id.spinner_year_period, 1);
        sViewsWithIds.put(R.id.rv_services_table_static_maintenance, 2);
    }

    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout rootLayout;

    public ServicesTableBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ServicesTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,   (RecyclerView) bindings[2]
                , (AppCompatSpinner) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public final void executeBindings() {
        // There is nothing to bind, so executing only clears the flag, which makes
        // hasPendingBindings return false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    // Accepts any variable id without binding anything
    @Override
    public final boolean setVariable(int variableId, Object object) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
