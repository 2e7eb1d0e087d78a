/*
 * Binds the FAQ page: the nested scroll view that is the layout's root, and the sections list in
 * slot 1, which FaqFragment fills. No variables are bound. One dirty flag records that a rebind
 * pass is pending, from construction or invalidateAll until executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;

/**
 * The fragment_faq binding that AppDataBinderMapper makes: the scroll view (the root) and the
 * list of FAQ sections; no variables.
 */
public class FragmentFaqBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.faq_sections_list, 1);
    }

    public final NestedScrollView faqNestedScroll;
    public final RecyclerView faqSectionsList;
    /**
     * The value -1 sets every bit until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentFaqBinding(DataBindingComponent bindingComponent, View root) {
        // The root goes in slot 0 and the list in slot 1; the id map gives a slot only to the
        // list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentFaqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.faqNestedScroll = (NestedScrollView) bindings[0];
        this.faqSectionsList = (RecyclerView) bindings[1];
        this.faqNestedScroll.setTag(null);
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
            // True from construction or invalidateAll until executeBindings runs, whatever the
            // views show.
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
