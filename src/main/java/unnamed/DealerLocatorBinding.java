/*
 * Binds one dealer card: the dealer name goes into a text view, and the dealer item and wording
 * map are forwarded to the included address binding, whose own pass fills the address and hours.
 * setVariable stores the values directly and sets dirty bits. executeBindings pushes the changed
 * values into the inner binding and then runs that binding's pending work, so both update in the
 * same pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;
import com.pelderio.carrepo.models.dealers.DataItem;

import java.util.Map;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DealerLocatorBinding extends BaseDealerLocatorBinding
 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: slot 3, the card, includes the inner dealer item layout at slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3, new String[] {"dealer_locator_inner_item"},
            new int[] {5}, new int[] {R.layout.dealer_locator_inner_item});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 6 to 8 are found by id. Slots 0 to 3 are the root frame, content layout,
        // name text and card, and the constructor clears their tags.
        sViewsWithIds.put(R.id.rootFrame, 4);
        sViewsWithIds.put(R.id.mainCard, 6);
        sViewsWithIds.put(R.id.topPannel, 7);
        sViewsWithIds.put(R.id.divider_view, 8);
    }
    private final LinearLayout contentLayout;

    public DealerLocatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DealerLocatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (BaseDealerAddressBinding) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.rootFrame.setTag(null);
        this.cardView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full refresh, alongside 0x1 for an inner change, 0x2 for the dealer
                // item and 0x4 for wording. The inner binding is reset too, because this bit
                // covers only this binding's own expressions.
                mDirtyFlags = 0x8L;
        }
        this.dealerItemInner.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending inside the inner binding counts as pending here.
        if (dealerItemInner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 51 sets the dealer item and id 92 the wording, written straight to the fields. A
        // wrong type throws ClassCastException, and any other id returns false.
        if (51 == variableId) {
            this.dealerItem = (DataItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(51);
            super.requestRebind();
        }
        else if (92 == variableId) {
            this.wording = (Map) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(92);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDealerItemInner(fieldId);
        }
        return false;
    }
    private boolean onChangeDealerItemInner(int fieldId) {
        // A change event from the inner binding sets bit 0x1 and returns true, so the change is
        // reported.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
        java.lang.String dealerItemName = null;

        // 0xa means the dealer item changed or a full refresh is due, and a null item leaves the
        // name null.
        if ((dirtyFlags & 0xaL) != 0) {
                if (dealerItem != null) {
                    dealerItemName = dealerItem.getName();
                }
        }
        // 0xc means wording or full refresh. Example: setting only id 92 gives dirty 0x4, so only
        // setWording on the inner binding runs and the name is left as it was.
        if ((dirtyFlags & 0xcL) != 0) {
            this.dealerItemInner.setWording(wording);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.dealerItemInner.setDealerItem(dealerItem);
            TextViewBindingAdapter.setText(this.nameText, dealerItemName);
        }
        // Runs the inner binding's pending bindings right away, so the values pushed above reach
        // its address and hours texts in this same pass.
        executeBindingsOn(this.dealerItemInner);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
