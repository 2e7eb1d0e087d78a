/*
 * Binds one row made of an icon and a title. setIcon and setTitle each store their value, raise a
 * dirty bit and ask for a rebind, and executeBindings applies only what those bits ask for. The
 * icon goes into the image view, while the title goes into the text view's tag, not its text.
 * invalidateAll raises the full-rebind bit, which redraws both.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

/**
 * The generic_item_line binding that AppDataBinderMapper makes: icon in slot 1, title in slot 2.
 */
public class GenericItemLineBinding extends ContentTabBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /** 0x1 icon, 0x2 title, 0x4 full rebind. */
    private long mDirtyFlags = -1L;

    public GenericItemLineBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root first, then the icon and the title that the superclass keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GenericItemLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.iconView.setTag(null);
        // The tags of both views are cleared here. The title's tag is then rewritten by each
        // binding pass that has 0x2 or 0x4 set.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public void setIcon(Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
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
            mDirtyFlags = 0;
        }
        // 0x5 means the icon bit or the full-rebind bit. After setTitle alone the flags are 0x2:
        // 0x2 & 0x5 is 0, so the icon is left alone, while 0x2 & 0x6 is 2, so the title tag is
        // set.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, mIcon);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The title is a wording key: the layout localizer shows its text, as the tag says.
            this.titleView.setTag(mTitle);
        }
    }
}
