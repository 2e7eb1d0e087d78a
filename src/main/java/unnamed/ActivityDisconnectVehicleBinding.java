/*
 * Binds activity_disconnect_vehicle's views to typed fields and keeps the dirty-flag bookkeeping
 * the data binding runtime expects, though nothing is ever bound to the views. The public
 * constructor has mapBindings find the root and the four ids in sViewsWithIds, and the private one
 * casts each slot to its field. A rebind cycle is invalidateAll setting the flag and scheduling a
 * pass, hasPendingBindings reporting it, and executeBindings clearing it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

/**
 * Binding of activity_disconnect_vehicle: the toolbar, the explanation and the two answers. It
 * declares no variables.
 */
public class ActivityDisconnectVehicleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot mapBindings puts that view in; slot 0 is the root, so the
        // array needs five slots.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.disconnect_vehicle_text, 2);
        sViewsWithIds.put(R.id.disconnect_vehicle_cancel, 3);
        sViewsWithIds.put(R.id.disconnect_vehicle_confirm, 4);
    }

    public final Toolbar toolbar;
    public final TextView disconnectText;
    public final Button cancelButton;
    public final Button confirmButton;
    private long mDirtyFlags = -1L;

    public ActivityDisconnectVehicleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityDisconnectVehicleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.disconnectText = (TextView) bindings[2];
        this.cancelButton = (Button) bindings[3];
        this.confirmButton = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        // Stores this binding as the root's tag so it can later be found from the view; the root's
        // own tag was cleared just above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
