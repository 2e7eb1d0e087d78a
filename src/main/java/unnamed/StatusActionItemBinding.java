/*
 * Wraps a layout of status views and a CarItem model. setVariable stores the model without marking
 * anything dirty or asking for a rebind. A field change with id 0 on slot 0 sets bit 1,
 * invalidateAll sets bit 2, and executeBindings clears both, so hasPendingBindings turns false
 * after a pass. The constructor maps all seven child views by id and passes them to
 * StatusItemBaseBinding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Only stores the model. executeBindings writes no view, so the layout's content is not driven
 * by it.
 */
public final class StatusActionItemBinding extends StatusItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout statusLayout;
    private long mDirtyFlags = -1;

    // Views looked up by id, with their index in the bindings array
    static {
        sViewsWithIds.put(R.id.carHvacLayout, 1);
        sViewsWithIds.put(R.id.ivHvacStart, 2);
        sViewsWithIds.put(R.id.tvHvacStart, 3);
        sViewsWithIds.put(R.id.hvacEditProgram, 4);
        sViewsWithIds.put(R.id.tvStatus, 5);
        sViewsWithIds.put(R.id.tvStatusValue, 6);
        sViewsWithIds.put(R.id.iv_status_action, 7);
    }

    public StatusActionItemBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots: 0 is the root LinearLayout, and 1 to 7 all come from sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private StatusActionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go to fields as: 1 primaryLayout, 4 secondaryLayout, 2 animationView, 7
        // pictureView, 3 dateView, 5 labelView, 6 descriptionView.
        super(bindingComponent, view, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[4], (LottieAnimationView) bindings[2], (AppCompatImageView) bindings[7], (AppCompatTextView) bindings[3], (TextView) bindings[5], (TextView) bindings[6]);
        this.statusLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the seven id-mapped views keep theirs.
        this.statusLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 only keeps hasPendingBindings true until the next pass; no code in this class
            // reads it.
            this.mDirtyFlags = 2;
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
        boolean variableSet = false;
        if (51 == variableId) {
            // Null is accepted; the method returns true only for id 51.
            this.model = (CarItem) variable;
            variableSet = true;
        }
        return variableSet;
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
        // Only field id 0 sets bit 1; any other id returns false and causes no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock is the whole pass.
            this.mDirtyFlags = 0;
        }
    }
}
