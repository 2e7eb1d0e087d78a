/*
 * Binds activity_mileage: a toolbar and an included content_mileage_page whose own binding
 * receives this screen's loading and loaded flags. The setters store a flag, mark its dirty bit
 * and schedule a pass; executeBindings snapshots and clears the bits under the lock, forwards only
 * the flags whose bit or the full-rebind bit is set, then runs the include's pending bindings.
 * invalidateAll and hasPendingBindings cover both this binding and the include.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

/**
 * activity_mileage: slot 0 the root, 1 the toolbar, 2 the included content_mileage_page. The
 * loading and loaded flags are handed on to the page. Dirty bits: 0x1 loading, 0x2 loaded, 0x4
 * full rebind.
 */
public class ActivityMileageBinding extends MileageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Declares that the root, at index 0, holds one include of content_mileage_page, whose
        // binding mapBindings puts in slot 2.
        sIncludes.setIncludes(0, new String[]{"content_mileage_page"}, new int[]{2}, new int[]{R.layout.content_mileage_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }
    private long mDirtyFlags = -1L;

    public ActivityMileageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMileageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Toolbar) bindings[1], (MileageChartBinding) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Makes this binding the include's container, so the include's rebind requests go through
        // this binding.
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return contentBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLoaded(boolean loaded) {
        this.mLoaded = loaded;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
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
            mDirtyFlags = 0;
        }
        // 0x5 means loading or full rebind: after setLoading alone the flags are 0x1 and only the
        // loading value is forwarded, while after invalidateAll (0x4) both checks match.
        if ((dirtyFlags & 0x5L) != 0) {
            contentBinding.setLoading(mLoading);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            contentBinding.setLoaded(mLoaded);
        }
        // Runs the include's pending bindings now, in this same pass.
        executeBindingsOn(contentBinding);
    }
}
