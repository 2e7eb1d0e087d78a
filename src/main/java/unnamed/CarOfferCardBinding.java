package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.accenture.bradeza.R;

/**
 * Binds an offer card: the loading flag toggles the value text and container visibility, and the
 * offer item fills the action and footer texts.
 */
public final class CarOfferCardBinding extends ItemStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CardView offerCard;
    /**
     * Dirty bits: 1 offer item replaced, 2 loading, 4 offer field 34, 8 offer field 29, 16 full
     * rebind. Starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1;

    // Views looked up by id, with their index in the bindings array
    static {
        sViewsWithIds.put(R.id.offer_picture, 5);
        sViewsWithIds.put(R.id.offer_loading_bar, 6);
        sViewsWithIds.put(R.id.offer_limit_date, 7);
        sViewsWithIds.put(R.id.car_offers_discover, 8);
    }

    public CarOfferCardBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots, indices 0 to 8, each cast in the constructor below.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private CarOfferCardBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, (AppCompatTextView) os[8], (AppCompatTextView) os[4], (AppCompatTextView) os[7], (ProgressBar) os[6], (LinearLayout) os[1], (AppCompatImageView) os[5], (AppCompatTextView) os[3], (AppCompatTextView) os[2]);
        this.offerCard = (CardView) os[0];
        // Tags are cleared on the root and on the four views bM writes. The id-mapped views at 5
        // to 8 keep their tags.
        this.offerCard.setTag(null);
        this.valueText.setTag(null);
        this.container.setTag(null);
        this.actionText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 16 is in every mask bM checks, so it covers any
            // pending bits.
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

    /**
     * Ids other than 86 and 57 return false and change nothing. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public final boolean setVariable(int i, Object obj) {
        if (86 == i) {
            this.loading = (Boolean) obj;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(86);
            requestRebind();
        } else if (57 != i) {
            return false;
        } else {
            OfferItem offerItem = (OfferItem) obj;
            updateRegistration(0, offerItem);
            this.state = offerItem;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(57);
            requestRebind();
        }
        return true;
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
     * Field 34 feeds the label (mask 21) and field 29 the marketing description (mask 25). Field 0
     * marks the whole item.
     */
    private boolean markDirtyField(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 34) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i != 29) {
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
        String str = null;
        String str2;
        long j;
        int i;
        int i2;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change arriving during this pass
            // sets bits for the next one.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isLoading = this.loading;
        OfferItem offerItem = this.state;
        if ((j & 18) != 0) {
            if ((j & 18) != 0) {
                j |= isLoading ? 64 | 256 : 32 | 128;
            }
            // The value text is VISIBLE while loading and GONE otherwise. The container is
            // INVISIBLE while loading, so it keeps its space.
            int i3 = isLoading ? View.VISIBLE : View.GONE;
            i = isLoading ? View.INVISIBLE : View.VISIBLE;
            i2 = i3;
        } else {
            i2 = 0;
            i = 0;
        }
        // 29 = 1|4|8|16, which is any change that can alter either text. A null offer item yields
        // null for both.
        if ((j & 29) != 0) {
            str2 = ((j & 21) == 0 || offerItem == null) ? null : offerItem.getLabel();
            if ((j & 25) != 0 && offerItem != null) {
                str = offerItem.getMarketingDescription();
            }
        } else {
            str2 = null;
        }
        if ((j & 18) != 0) {
            this.valueText.setVisibility(i2);
            this.container.setVisibility(i);
        }
        if ((j & 25) != 0) {
            TextViewBindingAdapter.setText(this.actionText, str);
        }
        if ((j & 21) != 0) {
            TextViewBindingAdapter.setText(this.footerText, str2);
        }
    }
}
