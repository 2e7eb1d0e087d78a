/*
 * Binds a label/value row: a LinearLayout container in slot 0 holding two text views in slots 1
 * and 2, all found by tag since no id map is given. Bit 0x1 marks the label, 0x2 the value and 0x4
 * a full rebind. executeBindings decides the container's visibility from the label and applies
 * each string under its own mask.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class LabelValueBindingImpl extends LabelValueBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    private final LinearLayout container;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LabelValueBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots, all located by tag because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LabelValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 go to the superclass as the label and value views, and slot 0 is kept here
        // as the container.
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 hits both masks below, so the first pass applies label, value and visibility.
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
        // 34 means label and 77 means value. Any other id returns false and changes nothing.
        if (34 == variableId) {
            setLabel((String) variable);
        } else if (77 == variableId) {
            setValue((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLabel(String label) {
        this.mLabel = label;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void setValue(String value) {
        this.value = value;
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean top = false;
        boolean gone = false;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing in the same locked step lets setter calls made during this pass schedule
            // another pass.
            mDirtyFlags = 0;
        }

        String label = mLabel;
        String value = this.value;

        if ((dirtyFlags & 5L) != 0L) {

            // isEmpty is true for both null and "", so either one counts as no label.
            top = TextUtils.isEmpty(label);
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= top ? 16L : 8L;
            }
            gone = top;
        }

        // Mask 6 is the value bit or a full rebind. The value is stored as the label view's tag,
        // not shown as text.
        if ((dirtyFlags & 6L) != 0L) {

            labelView.setTag(value);
        }

        // Mask 5 is the label bit or a full rebind. For example, setLabel("") sets bit 0x1, so
        // valueView's text becomes empty and the whole container becomes GONE. setValue alone
        // changes neither the text nor the visibility.
        if ((dirtyFlags & 5L) != 0L) {

            TextViewBindingAdapter.setText(valueView, label);

            container.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
