/*
 * Holds the root view of the parking-note dialog and takes part in the data-binding rebind cycle
 * without writing anything to it. invalidateAll sets the dirty flag and executeBindings clears it,
 * so hasPendingBindings is true only between those two calls. No variable is accepted, so callers
 * can give it no data.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_register_parking_note, the dialog in which the car's parking note is written: the layout binds no variable and no view.
 */
public final class DialogRegisterParkingNoteBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public DialogRegisterParkingNoteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps one slot, the root, and keeps none of the result, because no child view is exposed.
        mapBindings(bindingComponent, root, 1, null, null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
