/*
 * Binds a StaticMaintenance model's operations heading into the heading text; the RecyclerView is
 * only located. setModel sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings takes and
 * clears the bits under the lock, and when either bit is set it writes the heading, or null if
 * there is no model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.myrenault.R;
import com.pelderio.carrepo.models.StaticMaintenance;

public final class ContentSectionOperationsBindingImpl extends ContentSectionOperationsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the list's view id to slot 2 of the three-slot bindings array; slot 1 is the
        // heading and slot 0 the root layout.
        sViewsWithIds.put(R.id.rv_operation_static_maintenance, 2);
    }

    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout rootLayout;

    public ContentSectionOperationsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContentSectionOperationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1],
                (RecyclerView) bindings[2]);

        operationsHeading.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Only id 44 is handled, and it is routed to setModel; other ids return false so the
        // caller knows nothing was applied.
        if (44 == variableId) {
            setModel((StaticMaintenance) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(StaticMaintenance maintenance) {
        this.model = maintenance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String maintenanceOperationsHeading = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are taken: a setModel call after this point sets bit 0x1 again, so
        // the newer model is bound on the next pass.
        StaticMaintenance maintenance = this.model;

        // With the constructor's flags of 0x2, the mask test passes and the heading is cleared to
        // null until a model arrives.
        if ((dirtyFlags & 0x3L) != 0) {
            if (maintenance != null) {
                // read maintenance.operationsHeading
                maintenanceOperationsHeading = maintenance.getOperationsHeading();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.operationsHeading, maintenanceOperationsHeading);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
