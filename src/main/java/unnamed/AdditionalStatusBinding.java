/*
 * Binds a CarItem to a status row. setModel or setVariable stores the model and sets a dirty bit,
 * and observed field changes set narrower bits through onFieldChange. executeBindings later copies
 * the model's icon, second icon, title and value into four views. All of these share mDirtyFlags
 * under the object lock, so a pass writes only the views whose bits were set since the previous
 * pass. The constructor maps the layout into an eight-slot array, hands the views to the base
 * class and ends with invalidateAll, so the first pass writes every view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.accenture.bradeza.R;

public final class AdditionalStatusBinding extends AdditionalStatusBaseBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with the single
     * all-views bit.
     */
    private long mDirtyFlags = -1;

    // Views looked up by id, with their index in the bindings array
    static {
        sViewsWithIds.put(R.id.guideline2, 5);
        sViewsWithIds.put(R.id.iv_red_dot, 6);
        sViewsWithIds.put(R.id.tv_additional_status, 7);
    }

    public AdditionalStatusBinding(DataBindingComponent bindingComponent, View view) {
        // Slot 0 is the root and slots 5 to 7 come from sViewsWithIds; slots 1 to 4 are not listed
        // there, so mapBindings fills them from the views' binding tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private AdditionalStatusBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Array slots go to fields as: 0 container, 1 secondIconView, 2 titleView, 3 valueView, 4
        // iconView, 5 guideline, 6 firstIconView, 7 extraView.
        super(bindingComponent, view, (LinearLayout) bindings[0], (Guideline) bindings[5], (ImageView) bindings[6], (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[3]);
        // Tags are cleared on the root and on the four views executeBindings writes. The
        // guideline, firstIconView and extraView keep theirs.
        this.containerLayout.setTag(null);
        this.iconView.setTag(null);
        this.secondIconView.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        // setRootTag links the root view to this binding, so the binding can be found from the
        // view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask executeBindings checks, so this one value forces all four
            // views to be written.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts, including one set by a change that arrived after the last
            // pass cleared the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 51 is the model variable's id; any other id returns false, so the caller knows the
        // variable was not taken.
        if (51 != variableId) {
            return false;
        }
        setModel((CarItem) variable);
        return true;
    }

    /**
     * Marks bit 1 and notifies id 51 before calling requestRebind. A null model is accepted and
     * blanks all four views on the next pass.
     */
    @Override
    public final void setModel(CarItem carItem) {
        // Registering in slot 0 routes later field changes on this model to onFieldChange with
        // localFieldId 0; a new model replaces the earlier registration in that slot.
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
        // Only slot 0 is ever registered, so any other local id is ignored.
        switch (localFieldId) {
            case 0:
                return markDirtyField(fieldId);
            default:
                return false;
        }
    }

    /**
     * Field ids map to views through executeBindings' masks: 8 to second icon (35), 6 to title
     * (37), 3 to value (41), 5 to icon (49).
     */
    private boolean markDirtyField(int fieldId) {
        // Field id 0 is treated like a whole-model change and gets the same bit as setModel, which
        // every view mask includes.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 5) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        CharSequence titleText;
        CharSequence valueText;
        int secondIconRes;
        int iconRes;
        synchronized (this) {
            // Flags are read and cleared inside the lock, so a change arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CarItem carItem = this.model;
        // Each view's mask joins its own field bit with 1 (model replaced) and 32 (invalidateAll).
        // For example, a title change alone leaves flags 4: 37 & 4 is nonzero, so the title is
        // read and written, while 49 & 4, 35 & 4 and 41 & 4 are all zero, so the other three views
        // are neither read nor written.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 35) == 0 || carItem == null) {
                secondIconRes = 0;
            } else {
                secondIconRes = carItem.secondIcon;
            }
            if ((dirtyFlags & 37) == 0 || carItem == null) {
                titleText = null;
            } else {
                titleText = carItem.title;
            }
            if ((dirtyFlags & 49) == 0 || carItem == null) {
                iconRes = 0;
            } else {
                iconRes = carItem.icon;
            }
            if ((dirtyFlags & 41) == 0 || carItem == null) {
                valueText = null;
            } else {
                valueText = carItem.value;
            }
        } else {
            // No relevant bit is set, so these defaults are never written, because every write
            // below is gated by a mask contained in 63.
            titleText = null;
            iconRes = 0;
            valueText = null;
            secondIconRes = 0;
        }
        if ((dirtyFlags & 49) != 0) {
            this.iconView.setImageResource(iconRes);
        }
        if ((dirtyFlags & 35) != 0) {
            this.secondIconView.setImageResource(secondIconRes);
        }
        if ((dirtyFlags & 37) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 41) != 0) {
            TextViewBindingAdapter.setText(this.valueView, valueText);
        }
    }
}
