/*
 * Applies two drawables and two strings to a status row. Each setter stores its value and sets one
 * bit in mDirtyFlags, and executeBindings later applies only the values whose bits were set.
 * Values arrive only through setVariable or the setters, and onFieldChange always returns false
 * because no observable is registered. The constructor maps the views and calls invalidateAll, so
 * the first pass applies all four values, including null ones.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

public final class StatusDrawableBinding extends StatusDrawableBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 firstDrawable, 2 secondDrawable, 4 firstText, 8 secondText, 16 invalidateAll.
     */
    private long mDirtyFlags = -1;

    // Views looked up by id, with their index in the bindings array
    static {
        sViewsWithIds.put(R.id.guideline2, 5);
        sViewsWithIds.put(R.id.iv_red_dot, 6);
        sViewsWithIds.put(R.id.tv_additional_status, 7);
    }

    public StatusDrawableBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots: 0 is the root, 5 to 7 come from sViewsWithIds, and 1 to 4 come from binding
        // tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private StatusDrawableBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (LinearLayout) bindings[0], (Guideline) bindings[5], (ImageView) bindings[6], (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[3]);
        this.containerLayout.setTag(null);
        this.iconView.setTag(null);
        this.secondIconView.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 68, 65, 69 and 52 go to the four setters, each of which notifies the same id; any
        // other id returns false.
        if (68 == variableId) {
            setFirstDrawable((Drawable) variable);
        } else if (65 == variableId) {
            setSecondDrawable((Drawable) variable);
        } else if (69 == variableId) {
            setFirstText((String) variable);
        } else if (52 != variableId) {
            return false;
        } else {
            setSecondText((String) variable);
        }
        return true;
    }

    @Override
    public final void setFirstDrawable(Drawable drawable) {
        // Each setter stores its value, sets its own bit, notifies its id and calls requestRebind.
        // The same shape repeats below.
        this.firstDrawable = drawable;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void setSecondDrawable(Drawable drawable) {
        this.secondDrawable = drawable;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(65);
        requestRebind();
    }

    @Override
    public final void setFirstText(String firstText) {
        this.firstText = firstText;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public final void setSecondText(String secondText) {
        this.secondText = secondText;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(52);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable firstDrawable = this.firstDrawable;
        Drawable secondDrawable = this.secondDrawable;
        String firstText = this.firstText;
        String secondText = this.secondText;
        // 18 is secondDrawable plus invalidateAll and goes to iconView, while 17 is firstDrawable
        // and goes to secondIconView. Example: setSecondText alone leaves flags 8, so only mask 24
        // matches and only valueView is touched.
        if ((dirtyFlags & 18) != 0) {
            this.iconView.setImageDrawable(secondDrawable);
        }
        if ((dirtyFlags & 17) != 0) {
            this.secondIconView.setImageDrawable(firstDrawable);
        }
        if ((dirtyFlags & 20) != 0) {
            // The strings go into the views' tags; this pass sets no displayed text.
            this.titleView.setTag(firstText);
        }
        if ((dirtyFlags & 24) != 0) {
            this.valueView.setTag(secondText);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so there is no field change to handle.
        return false;
    }
}
