/*
 * Binds the contact block: the root goes in slot 0 and the two contact text views, found by id, go
 * in slots 1 and 2. Nothing in it is data-driven. Its flags only record whether the first bind has
 * run, and executeBindings just clears them without touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

public final class ContactUsBlockBindingImpl extends ContactUsBlockBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both text views have no binding expressions, so they are located by id rather than by
        // tag.
        sViewsWithIds.put(R.id.tv_contact_1, 1);
        sViewsWithIds.put(R.id.tv_contact_2, 2);
    }

    public ContactUsBlockBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout plus the two id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContactUsBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        // Unlike the other bindings here, the root keeps a fixed tag string after mapping instead
        // of being cleared.
        this.rootLayout.setTag("help_faq_contact_us_block");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The single bit only means a first bind is pending. Nothing in this class ever reads
            // it for a specific view.
            this.mDirtyFlags = 0x1;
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
    public final void executeBindings() {
        synchronized(this) {
            // No views depend on variables, so a pass consists only of clearing the pending bit.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and reports success without storing anything.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
