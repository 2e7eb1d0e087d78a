/*
 * Binds an offer card to two variables held by the parent class: a loading flag and an OfferItem
 * state. setVariable stores either one and sets its dirty bit, and field changes on the registered
 * OfferItem set narrower bits through onFieldChange. executeBindings then uses the bits to decide
 * which views to update. The loading flag controls the visibility of two views, and the
 * OfferItem's label and marketing description fill two text views. The bits are shared across
 * these methods under the object lock, and the constructor ends with invalidateAll so the first
 * pass writes all four views.
 */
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

public final class CarOfferCardBinding extends ItemStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Root view of the layout and slot 0 of the bindings array; the parent class receives only the
     * other eight slots.
     */
    private final CardView offerCard;
    /**
     * Bits: 1 state replaced, 2 loading set, 4 field 34, 8 field 29, 16 invalidateAll. All bits
     * start set; the constructor narrows them to 16.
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
        // Nine slots: 0 is the root card, 5 to 8 come from sViewsWithIds, and 1 to 4 are filled by
        // mapBindings from binding tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private CarOfferCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7], (ProgressBar) bindings[6], (LinearLayout) bindings[1], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.offerCard = (CardView) bindings[0];
        // Tags are cleared on the root and on the four views executeBindings writes. The id-mapped
        // views at 5 to 8 keep their tags.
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
            // This assigns rather than ORs. Bit 16 is in every mask executeBindings checks, so it
            // covers any pending bits.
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
        // 86 carries the loading flag. Unlike the state, it is not registered for field changes,
        // so only a new setVariable call marks it dirty.
        if (86 == variableId) {
            this.loading = (Boolean) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(86);
            requestRebind();
        } else if (57 != variableId) {
            return false;
        } else {
            // 57 carries the OfferItem; registering it in slot 0 routes its field changes to
            // onFieldChange.
            OfferItem offerItem = (OfferItem) variable;
            updateRegistration(0, offerItem);
            this.state = offerItem;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(57);
            requestRebind();
        }
        // Reached for both accepted ids; only unknown ids return false.
        return true;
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
        // Field 0 marks the whole state dirty, 34 feeds the label and 29 feeds the marketing
        // description, as the masks in executeBindings show; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 29) {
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
        // Starts null, which is what actionText receives when the state is null.
        String marketingDescription = null;
        String label;
        long dirtyFlags;
        int containerVisibility;
        int valueTextVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Both variables are read once, after the flags are cleared; a change made after this
        // point sets new bits and is applied on the next pass.
        boolean isLoading = this.loading;
        OfferItem offerItem = this.state;
        // Mask 18 is the loading bit plus invalidateAll.
        if ((dirtyFlags & 18) != 0) {
            if ((dirtyFlags & 18) != 0) {
                dirtyFlags |= isLoading ? 64 | 256 : 32 | 128;
            }
            // The value text is VISIBLE while loading and GONE otherwise. The container is
            // INVISIBLE while loading, so it keeps its space.
            valueTextVisibility = isLoading ? View.VISIBLE : View.GONE;
            containerVisibility = isLoading ? View.INVISIBLE : View.VISIBLE;
        } else {
            // Placeholder values; they are written only when bit 18 is set, which this branch
            // excludes.
            valueTextVisibility = 0;
            containerVisibility = 0;
        }
        // 29 covers state replaced, both field bits and invalidateAll. Example: field 29 alone
        // gives flags 8; 25 & 8 is nonzero, so the description is read and written to actionText,
        // while 21 & 8 is zero, so footerText keeps its current text.
        if ((dirtyFlags & 29) != 0) {
            // A null OfferItem gives a null label, which clears footerText on any pass that writes
            // it.
            label = ((dirtyFlags & 21) == 0 || offerItem == null) ? null : offerItem.getLabel();
            if ((dirtyFlags & 25) != 0 && offerItem != null) {
                marketingDescription = offerItem.getMarketingDescription();
            }
        } else {
            label = null;
        }
        if ((dirtyFlags & 18) != 0) {
            this.valueText.setVisibility(valueTextVisibility);
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.actionText, marketingDescription);
        }
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.footerText, label);
        }
    }
}
