/*
 * Binds a CarItem to a status row with an icon, a title and a value. setModel registers the model
 * for field changes and marks it dirty, and onFieldChange turns the title, value and icon field
 * ids into separate bits. executeBindings reads only the fields whose bits are set and writes the
 * matching views. The flags are shared under the object lock and cleared at the start of each
 * pass, and the constructor ends with invalidateAll so all three views are written once.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.accenture.bradeza.R;
import com.airbnb.lottie.LottieAnimationView;

public final class StatusIconBinding extends StatusIconBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 model replaced, 2 field 6, 4 field 3, 8 field 5, 16 invalidateAll. These use the
     * same field ids as AdditionalStatusBinding but different bit values.
     */
    private long mDirtyFlags = -1;

    // Views looked up by id, with their index in the bindings array
    static {
        sViewsWithIds.put(R.id.iv_status_icon, 4);
        sViewsWithIds.put(R.id.iv_red_dot, 5);
        sViewsWithIds.put(R.id.tv_additional_status, 6);
    }

    public StatusIconBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots: 0 is the root, 4 to 6 come from sViewsWithIds, and 1 to 3 come from binding
        // tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private StatusIconBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go to fields as: 0 container, 5 firstIconView, 3 iconView, 4 animationView, 6
        // extraView, 1 titleView, 2 valueView.
        super(bindingComponent, view, (LinearLayout) bindings[0], (ImageView) bindings[5], (ImageView) bindings[3], (LottieAnimationView) bindings[4], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[2]);
        // Tags are cleared on the root and on the three views executeBindings writes.
        this.containerLayout.setTag(null);
        this.iconView.setTag(null);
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
        // 51 is the model's id, as in AdditionalStatusBinding.
        if (51 != variableId) {
            return false;
        }
        setModel((CarItem) variable);
        return true;
    }

    @Override
    public final void setModel(CarItem carItem) {
        // Registering in slot 0 replaces any earlier model, so only the current model's field
        // changes reach onFieldChange.
        updateRegistration(0, carItem);
        this.model = carItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markDirtyField(fieldId);
            default:
                return false;
        }
    }

    private boolean markDirtyField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 5) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        CharSequence titleText;
        // valueText and iconRes start at null and 0, so a null model or an unset bit leaves these
        // defaults.
        CharSequence valueText = null;
        int iconRes = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CarItem carItem = this.model;
        // 31 is every bit. Example: field 5 alone gives flags 8; 25 & 8 is nonzero, so
        // carItem.icon is read and written, while 19 & 8 and 21 & 8 are zero, so the title and
        // value are skipped.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 19) == 0 || carItem == null) {
                titleText = null;
            } else {
                titleText = carItem.title;
            }
            if ((dirtyFlags & 25) != 0 && carItem != null) {
                iconRes = carItem.icon;
            }
            if ((dirtyFlags & 21) != 0 && carItem != null) {
                valueText = carItem.value;
            }
        } else {
            titleText = null;
        }
        // With a null model and bit 1 set, iconView receives resource 0 and both text views
        // receive null.
        if ((dirtyFlags & 25) != 0) {
            this.iconView.setImageResource(iconRes);
        }
        if ((dirtyFlags & 19) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.valueView, valueText);
        }
    }
}
