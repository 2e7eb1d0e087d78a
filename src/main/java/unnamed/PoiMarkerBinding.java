/*
 * A data binding for a layout with no bound views or variables: the constructor maps just the
 * root, clears its tag and requests a rebind, while every hook reports nothing pending and no
 * variable or field it handles, so each rebind runs an empty executeBindings.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of poi_marker: a marker's frame, with no views of its own to reach and no variables.
 */
public final class PoiMarkerBinding extends ViewDataBinding {

    public PoiMarkerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 1 is the number of views to map, which is only the root.
        mapBindings(bindingComponent, root, 1, null, null);
        root.setTag(null);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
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
    }
}
