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
 * Only stores the model. bM writes no view, so the layout's content is not driven by it.
 */
public final class StatusActionItemBinding extends StatusItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout statusLayout;
    /**
     * Bits: 1 for model field 0, 2 for full rebind.
     */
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
        // Eight slots, indices 0 to 7. Only the root at 0 is kept here; the rest go to the base
        // class.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private StatusActionItemBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, (ConstraintLayout) os[1], (ConstraintLayout) os[4], (LottieAnimationView) os[2], (AppCompatImageView) os[7], (AppCompatTextView) os[3], (TextView) os[5], (TextView) os[6]);
        this.statusLayout = (LinearLayout) os[0];
        this.statusLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
    public final boolean setVariable(int i, Object obj) {
        boolean z = false;
        if (51 == i) {
            // No dirty bit is set and no notification is sent. A value of the wrong type throws
            // ClassCastException.
            this.model = (CarItem) obj;
            z = true;
        }
        return z;
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        switch (i) {
            case 0:
                return markDirtyField(i2);
            default:
                return false;
        }
    }

    private boolean markDirtyField(int i) {
        if (i != 0) {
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
            // Clearing is the whole pass: pending bits are dropped without writing any view.
            this.mDirtyFlags = 0;
        }
    }
}
