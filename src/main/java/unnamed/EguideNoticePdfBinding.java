/*
 * Binds a notice's title into the title view of one eguide_notice_pdf row. setItem stores the
 * notice, marks it dirty and schedules a rebind. executeBindings later takes and clears the dirty
 * bits under the lock, then rewrites the title when the item changed or a full rebind is pending.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.accenture.myrenault.BR;

/**
 * The eguide_notice_pdf binding that AppDataBinderMapper makes: a notice to download, its title in
 * slot 1.
 */
public class EguideNoticePdfBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final LinearLayout noticeRow;
    public final TextView titleView;
    private NoticesFragment.Notice mItem;
    /** 0x1 item, 0x2 full rebind. */
    private long mDirtyFlags = -1L;

    public EguideNoticePdfBinding(DataBindingComponent bindingComponent, View root) {
        // Both slots are mapped without ids, so no id table is passed; slot 0 is the row and slot
        // 1 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private EguideNoticePdfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.noticeRow = (LinearLayout) bindings[0];
        this.titleView = (TextView) bindings[1];
        this.noticeRow.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit, so the first pass writes the title
        // even before an item is set. That value is null, which clears the text.
        invalidateAll();
    }

    public NoticesFragment.Notice getItem() {
        return mItem;
    }

    public void setItem(NoticesFragment.Notice item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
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
        if (BR.item == variableId) {
            // Only the item id is accepted, and a value of another type fails the cast rather than
            // returning false.
            setItem((NoticesFragment.Notice) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setItem made during this pass
            // sets them again and gets a rebind of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, mItem != null ? mItem.getTitle() : null);
        }
    }
}
