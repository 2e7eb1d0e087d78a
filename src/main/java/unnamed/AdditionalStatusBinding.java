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

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 model replaced, 2 model field 8, 4 field 6, 8 field 3, 16 field 5, 32 full rebind.
     * Starting at -1 sets them all.
     */
    private long mDirtyFlags = -1;

    // Views looked up by id, with their index in the bindings array
    static {
        sViewsWithIds.put(R.id.guideline2, 5);
        sViewsWithIds.put(R.id.iv_red_dot, 6);
        sViewsWithIds.put(R.id.tv_additional_status, 7);
    }

    public AdditionalStatusBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private AdditionalStatusBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, (LinearLayout) os[0], (Guideline) os[5], (ImageView) os[6], (ImageView) os[4], (ImageView) os[1], (TextView) os[7], (TextView) os[2], (TextView) os[3]);
        // Tags are cleared on the root and on the four views bM writes. The guideline,
        // firstIconView and extraView keep theirs.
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
            // Bit 32 is in every mask bM checks, so this one value forces all four views to be
            // written.
            this.mDirtyFlags = 32;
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
     * Marks bit 1 and notifies id 51 before calling bO. A null model is accepted and blanks all
     * four views on the next pass.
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
     * Field ids map to views through the bM masks: 8 to second icon (35), 6 to title (37), 3 to
     * value (41), 5 to icon (49).
     */
    private boolean markDirtyField(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 8) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i != 5) {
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
        long j;
        CharSequence str;
        CharSequence str2;
        int i;
        int i2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CarItem carItem = this.model;
        // 63 covers all six bits. With a null model, icons get resource 0 and texts get null.
        if ((j & 63) != 0) {
            if ((j & 35) == 0 || carItem == null) {
                i = 0;
            } else {
                i = carItem.secondIcon;
            }
            if ((j & 37) == 0 || carItem == null) {
                str = null;
            } else {
                str = carItem.title;
            }
            if ((j & 49) == 0 || carItem == null) {
                i2 = 0;
            } else {
                i2 = carItem.icon;
            }
            if ((j & 41) == 0 || carItem == null) {
                str2 = null;
            } else {
                str2 = carItem.value;
            }
        } else {
            str = null;
            i2 = 0;
            str2 = null;
            i = 0;
        }
        if ((j & 49) != 0) {
            // Resource 0 leaves the ImageView with no image.
            this.iconView.setImageResource(i2);
        }
        if ((j & 35) != 0) {
            this.secondIconView.setImageResource(i);
        }
        if ((j & 37) != 0) {
            TextViewBindingAdapter.setText(this.titleView, str);
        }
        if ((j & 41) != 0) {
            TextViewBindingAdapter.setText(this.valueView, str2);
        }
    }
}
