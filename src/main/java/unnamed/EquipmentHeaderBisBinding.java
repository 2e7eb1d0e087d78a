/*
 * Binds an equipment family's title into the header row and exposes the other views for the caller
 * to fill. The static table maps four ids to slots 2 to 5, so mapBindings places those views
 * there. The title is the only view this class writes. setFamily marks the family dirty and
 * schedules a rebind, and executeBindings rewrites the title when the family changed or a full
 * rebind is pending.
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

import com.accenture.bradeza.R;
import com.github.florent37.expansionpanel.ExpansionLayout;

/**
 * Binding of equipment_header_bis: one equipment family's title over its expandable item list.
 * Slot 0 is the root, 1 the title, 2 to 5 the views found by id. Dirty bits: 0x1 family, 0x2 full
 * rebind.
 */
public class EquipmentHeaderBisBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.equipment_serie, 2);
        sViewsWithIds.put(R.id.equipment_option, 3);
        sViewsWithIds.put(R.id.expansion_layout, 4);
        sViewsWithIds.put(R.id.items_recycler_view, 5);
    }

    public final TextView equipmentSerie;
    public final TextView equipmentOption;
    public final ExpansionLayout expansionLayout;
    public final RecyclerView itemsRecyclerView;
    private final TextView titleView;
    /**
     * Not observed: onFieldChange always returns false, so a change made inside the family after
     * setFamily shows only once setFamily or invalidateAll is called again.
     */
    protected EquipmentsFamily mFamily;
    private long mDirtyFlags = -1L;

    public EquipmentHeaderBisBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EquipmentHeaderBisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.equipmentSerie = (TextView) bindings[2];
        this.equipmentOption = (TextView) bindings[3];
        this.expansionLayout = (ExpansionLayout) bindings[4];
        this.itemsRecyclerView = (RecyclerView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit over the initial -1, so the first pass writes the title, which
        // stays empty while no family is set.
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
        // 53 is the id this binding treats as its family variable; any other id is refused with
        // false, and a value of another type fails the cast.
        if (53 == variableId) {
            setFamily((EquipmentsFamily) variable);
            return true;
        }
        return false;
    }

    public void setFamily(EquipmentsFamily family) {
        this.mFamily = family;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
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
            // The bits are cleared under the lock before binding, so a setFamily arriving
            // meanwhile schedules a pass of its own.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleView, mFamily != null ? mFamily.getTitle() : null);
        }
    }
}
