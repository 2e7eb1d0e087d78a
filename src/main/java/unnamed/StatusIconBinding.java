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
     * Bits: 1 model replaced, 2 field 6, 4 field 3, 8 field 5, 16 full rebind.
     */
    private long mDirtyFlags = -1;

    // Views looked up by id, with their index in the bindings array
    static {
        sViewsWithIds.put(R.id.iv_status_icon, 4);
        sViewsWithIds.put(R.id.iv_red_dot, 5);
        sViewsWithIds.put(R.id.tv_additional_status, 6);
    }

    public StatusIconBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots, indices 0 to 6.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private StatusIconBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, (LinearLayout) os[0], (ImageView) os[5], (ImageView) os[3], (LottieAnimationView) os[4], (TextView) os[6], (TextView) os[1], (TextView) os[2]);
        // Tags are cleared on the root and on the three views bM writes.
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
    public final boolean setVariable(int i, Object obj) {
        if (51 != i) {
            return false;
        }
        setModel((CarItem) obj);
        return true;
    }

    /**
     * Marks bit 1 and notifies id 51. A null model blanks the icon, title and value on the next
     * pass.
     */
    @Override
    public final void setModel(CarItem carItem) {
        updateRegistration(0, carItem);
        this.model = carItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(51);
        requestRebind();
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

    /**
     * Same field ids as AdditionalStatusBinding: 6 to title (mask 19), 3 to value (21), 5 to icon
     * (25).
     */
    private boolean markDirtyField(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i != 5) {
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
        long j;
        CharSequence str;
        CharSequence str3 = null;
        int i = 0;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CarItem carItem = this.model;
        // 31 covers all five bits. Otherwise every view below is skipped.
        if ((j & 31) != 0) {
            if ((j & 19) == 0 || carItem == null) {
                str = null;
            } else {
                str = carItem.title;
            }
            if ((j & 25) != 0 && carItem != null) {
                i = carItem.icon;
            }
            if ((j & 21) != 0 && carItem != null) {
                str3 = carItem.value;
            }
        } else {
            str = null;
        }
        if ((j & 25) != 0) {
            // Resource 0 from a null model leaves the icon empty.
            this.iconView.setImageResource(i);
        }
        if ((j & 19) != 0) {
            TextViewBindingAdapter.setText(this.titleView, str);
        }
        if ((j & 21) != 0) {
            TextViewBindingAdapter.setText(this.valueView, str3);
        }
    }
}
