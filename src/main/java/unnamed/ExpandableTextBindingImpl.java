/*
 * Binds one text view: setText updates its text, and setExpanded swaps an up or down chevron drawn
 * at its end. Bit 0x1 marks text, 0x2 marks expanded and 0x4 marks a full rebind. executeBindings
 * clears the bits under the lock and applies each value only when its mask matches, so changing
 * one property leaves the other view state alone.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ExpandableTextBindingImpl extends ExpandableTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ExpandableTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The only slot is the text view itself, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ExpandableTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[0]);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is included in both masks below, so the first pass applies both text and
            // drawable.
            this.mDirtyFlags = 0x4;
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
        boolean variableSet = true;
        // 92 means text and 49 means expanded. Any other id returns false and changes nothing.
        if (92 == variableId) {
            setText((String) variable);
        } else if (49 == variableId) {
            setExpanded((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setText(String text) {
        this.mText = text;
        synchronized(this) {
            this.mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public final void setExpanded(Boolean expanded) {
        this.mExpanded = expanded;
        synchronized(this) {
            this.mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean expandedA = false;
        Drawable androidxCoreAppActivityAndroidGetDrawable = null;

        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing in the same locked step lets setter calls made during this pass schedule
            // another pass instead of being lost.
            this.mDirtyFlags = 0L;
        }

        String text = this.mText;
        Boolean expanded = this.mExpanded;

        // Mask 6 is the expanded bit or a full rebind. safeUnbox turns a null Boolean into false,
        // so an unset state shows the down chevron.
        if ((dirtyFlags & 6L) != 0L) {
            expandedA = ViewDataBinding.safeUnbox(expanded);
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= expandedA ? 16L : 8L;
            }
            // For example, setExpanded(true) sets bit 0x2. 2 & 6 is non-zero, so the up chevron is
            // applied, and 2 & 5 is zero, so the text is left as it is.
            androidxCoreAppActivityAndroidGetDrawable = expandedA ?
                    getDrawableFromResource(textView, R.drawable.ic_chevron_up_black_24dp) :
                    getDrawableFromResource(textView, R.drawable.ic_chevron_down_black_24dp);
        }
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setDrawableEnd(textView, androidxCoreAppActivityAndroidGetDrawable);
        }
        // Mask 5 is the text bit or a full rebind.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(textView, text);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
