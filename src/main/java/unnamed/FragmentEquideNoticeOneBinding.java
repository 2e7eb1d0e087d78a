/*
 * Binds the e-guide notices page: its root layout and the notices list, which the id map puts in
 * slot 1. No variables are bound. A single dirty flag only tracks whether a rebind pass is
 * pending, so hasPendingBindings is true from construction and after each invalidateAll until
 * executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;

/**
 * The fragment_equide_notice_one binding that AppDataBinderMapper makes: the notices page (the
 * root) and its list of e-guide notices; no variables.
 */
public class FragmentEquideNoticeOneBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.eguide_notices_list, 1);
    }

    public final LinearLayout noticesPage;
    public final RecyclerView noticesList;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentEquideNoticeOneBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout at 0 and the notices list at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentEquideNoticeOneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.noticesPage = (LinearLayout) bindings[0];
        this.noticesList = (RecyclerView) bindings[1];
        this.noticesPage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag changes under the binding's lock so that hasPendingBindings and executeBindings
        // see one consistent value.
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
