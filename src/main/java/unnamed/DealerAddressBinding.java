/*
 * Binds a dealer address block: two text views get the address and the opening hours, both
 * computed by DealerAddressUtils from the stored dealer item, and the hours also from the wording
 * map. Setters set a dirty bit and request a rebind, and executeBindings recomputes only what the
 * changed inputs feed. The icons, logo and guidelines are only looked up and never written.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;
import com.pelderio.carrepo.models.dealers.DataItem;

import java.util.Map;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DealerAddressBinding extends BaseDealerAddressBinding
 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 3 to 7. Slots 1 and 2 hold the two text views and slot 0 holds
        // the root layout.
        sViewsWithIds.put(R.id.addressIcon, 3);
        sViewsWithIds.put(R.id.openingIcon, 4);
        sViewsWithIds.put(R.id.imageView5, 5);
        sViewsWithIds.put(R.id.guideline3, 6);
        sViewsWithIds.put(R.id.guideline4, 7);
    }
    /**
     * Bits: 0x1 dealer item, 0x2 wording, 0x4 full refresh. All bits stay set until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public DealerAddressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DealerAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            );
        this.addressText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.openingHoursText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 51 and 92 match the ones DealerLocatorBinding accepts. Other ids return false, and a
        // value of the wrong type throws ClassCastException.
        if (51 == variableId) {
            setDealerItem((DataItem) variable);
        }
        else if (92 == variableId) {
            setWording((java.util.Map) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDealerItem(DataItem DealerItem) {
        this.dealerItem = DealerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public final void setWording(Map<String, String> Wording) {
        this.wording = Wording;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataItem dealerItem = this.dealerItem;
        Map<String, String> wording = this.wording;
        java.lang.String dealerItemOpeningHoursnull = null;
        java.lang.String dealerItemAddressnull = null;

        // The opening hours depend on both inputs, so any of the three bits (0x7) recomputes them.
        // The address depends only on the dealer item, so it needs 0x5.
        if ((dirtyFlags & 0x7L) != 0) {
                // Example: setWording alone leaves dirty at 0x2, which matches 0x7 but not 0x5, so
                // only the opening-hours text is recomputed and set and the address text is left
                // alone.
                if ((dirtyFlags & 0x5L) != 0) {
                        dealerItemAddressnull = DealerAddressUtils.toAddress(dealerItem);
                }
                // The dealer item and map are passed through unchecked, so what DealerAddressUtils
                // returns for null decides the text.
                dealerItemOpeningHoursnull = DealerAddressUtils.toOpeningHours(dealerItem, wording);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, dealerItemAddressnull);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.openingHoursText, dealerItemOpeningHoursnull);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes never trigger a rebind.
        return false;
    }
}
