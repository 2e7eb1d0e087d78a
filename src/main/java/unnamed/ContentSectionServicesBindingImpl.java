/*
 * Binds a StaticMaintenance model's service copy, note and maintenances heading into three texts,
 * and shows the included services table only while a model is set. The dirty bits are 0x1 for a
 * table change, 0x2 for a new model and 0x4 for a full invalidate. executeBindings writes the
 * texts and the visibility when 0x2 or 0x4 is set, then always runs the table's pending bindings.
 * invalidateAll and hasPendingBindings also cover the table.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.accenture.myrenault.R;
import com.pelderio.carrepo.models.StaticMaintenance;

public final class ContentSectionServicesBindingImpl extends ContentSectionServicesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The include sits inside the root at slot 0, and its binding goes to slot 4 of the
        // five-slot array; slots 1 to 3 are the text views, so no view-id map is needed.
        sIncludes.setIncludes(0, new String[]{"content_services_table_layout"}, new int[]{4},
                new int[]{R.layout.content_services_table_layout});
    }

    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout rootLayout;

    public ContentSectionServicesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContentSectionServicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ServicesTableBinding) bindings[4], (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3]);

        serviceCopyText.setTag(null);
        maintenancesHeadingText.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        noteText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh also reaches the table's own bindings.
        servicesBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the table counts as pending work for this section.
        if (servicesBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    // Marks this binding dirty when the included services table changes
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included table; any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeServicesBinding(fieldId);
    }

    private boolean onChangeServicesBinding(int fieldId) {
        // Field id 0 sets bit 0x1 and returns true to report the change as handled; other field
        // ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String maintenanceMaintenancesHeading = null;
        int booleanViewVISIBLEViewGONE = 0;
        String maintenanceNoteString = null;
        String maintenanceServiceCopy = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StaticMaintenance maintenance = this.model;

        // Mask 0x6 covers the model bit 0x2 and the invalidate bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            if (maintenance != null) {
                // read maintenance.serviceCopy
                maintenanceServiceCopy = maintenance.getServiceCopy();
                // read maintenance.noteString
                maintenanceNoteString = maintenance.getNoteString();
                // read maintenance.maintenancesHeading
                maintenanceMaintenancesHeading = maintenance.getMaintenancesHeading();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (maintenance == null) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: after setModel(null) the flags are 0x2, so all three texts become null and
            // the table root is set to GONE; with a non-null model it becomes VISIBLE.
            booleanViewVISIBLEViewGONE = maintenance == null ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ((ViewDataBinding) this.servicesBinding).getRoot().setVisibility(booleanViewVISIBLEViewGONE);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.serviceCopyText, maintenanceServiceCopy);
            TextViewBindingAdapter.setText(this.maintenancesHeadingText, maintenanceMaintenancesHeading);
            TextViewBindingAdapter.setText(this.noteText, maintenanceNoteString);
        }
        // Runs outside the flag checks, so the table binds its own pending changes on every pass
        // of this section.
        executeBindingsOn(servicesBinding);
    }
}
