/*
 * Binds a StaticMaintenance model to a header text and a footer text inside a linear layout that
 * also holds a RecyclerView. Setting the model sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings then takes and clears the bits, and if either is set it writes the model's
 * fluids heading and disclaimer into the two texts, or null when no model is set. The list is only
 * located here and is not filled by this binding.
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

public final class ContentSectionFluidsBindingImpl extends MaintenanceListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the list's view id to slot 3 of the four-slot bindings array. Slot 0 is the root
        // layout, and slots 1 and 2 are the two text views cast below.
        sViewsWithIds.put(R.id.rv_fluids_static_maintenance, 3);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout rootLayout;

    public ContentSectionFluidsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContentSectionFluidsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1],
                (RecyclerView) bindings[3]);

        footerText.setTag(null);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        headerText.setTag(null);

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
        // Only variable id 44 is accepted; any other id returns false. A non-StaticMaintenance
        // object passed with id 44 makes the cast throw ClassCastException.
        if (44 == variableId) {
            setMaintenance((StaticMaintenance) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setMaintenance(StaticMaintenance maintenance) {
        this.maintenance = maintenance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock the setters use, so a bit set while
            // binding runs stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        StaticMaintenance maintenance = this.maintenance;
        String maintenanceFluidsDisclaimer = null;
        String maintenanceFluidsHeading = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so both texts
        // are written as null before any model arrives.
        if ((dirtyFlags & 0x3L) != 0) {
            if (maintenance != null) {
                // read maintenance.fluidsHeading
                maintenanceFluidsHeading = maintenance.getFluidsHeading();
                // read maintenance.fluidsDisclaimer
                maintenanceFluidsDisclaimer = maintenance.getFluidsDisclaimer();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, maintenanceFluidsDisclaimer);
            TextViewBindingAdapter.setText(this.headerText, maintenanceFluidsHeading);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
