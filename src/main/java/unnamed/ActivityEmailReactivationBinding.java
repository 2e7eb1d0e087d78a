/*
 * Ties the views of activity_email_reactivation to five typed fields and keeps only the dirty flag
 * the data binding runtime polls, as no value flows into the views. mapBindings fills a six-slot
 * array, slot 0 the root and slots 1 to 5 the ids listed in sViewsWithIds, and the private
 * constructor casts each slot in turn. Every call to invalidateAll marks the binding dirty and
 * schedules a pass; executeBindings then only clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

/**
 * Binding of activity_email_reactivation: the title, the address, the explanation and the two
 * buttons. It declares no variables.
 */
public class ActivityEmailReactivationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_reactivation_title, 1);
        sViewsWithIds.put(R.id.email_reactivation_email, 2);
        sViewsWithIds.put(R.id.email_reactivation_body, 3);
        sViewsWithIds.put(R.id.email_reactivation_resend, 4);
        sViewsWithIds.put(R.id.email_reactivation_done, 5);
    }

    public final TextView titleText;
    public final TextView emailText;
    public final TextView bodyText;
    public final Button resendButton;
    public final Button doneButton;
    /**
     * Starts with every bit set, so the binding counts as pending from construction; the
     * constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityEmailReactivationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityEmailReactivationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.emailText = (TextView) bindings[2];
        this.bodyText = (TextView) bindings[3];
        this.resendButton = (Button) bindings[4];
        this.doneButton = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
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
        // Returns false for any id, telling the caller the variable is unknown to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
