/*
 * Binds the car status screen. It spreads a 16-slot array of views and bindings over the
 * superclass fields, which include eight included status rows and a vehicle-actions include, and
 * feeds them offers, a wording map, loading and offline flags and a view model. Setters and
 * observable callbacks only OR a dirty bit into mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits, recomputes only the values whose
 * masks they hit, applies them to the rows, and then flushes every child binding. Bit 0x20000
 * stands for "everything", and observable slot N always reports changes as bit 1<<N, so setter
 * bits and change-callback bits line up.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.accenture.bradeza.R;
import com.accenture.bradeza.ui.MyrRoundedButton;

import java.util.Map;

public final class CarStatusBindingImpl extends OffersScreenBinding  {

    /**
     * Tells mapBindings which child layouts are inflated inside which parent slot. It is read once
     * per construction.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to their fixed slots, 12 to 15, so
     * mapBindings can find them by id.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Container in slot 1 that hosts the single remove_disconnect include.
     */
    private final LinearLayout mboundView1;
    /**
     * Binding of that include. It receives the offline observable and is flushed at the end of
     * every executeBindings pass.
     */
    private final VehicleActionsBinding mboundView11;
    /**
     * Starts with all bits set, so any check before the constructor's invalidateAll sees pending
     * work. invalidateAll then narrows it to 0x20000.
     */
    private long mDirtyFlags = -1L;

    static {
        // 16 slots: 0 to 2 are the root and two containers, 3 to 11 are included bindings, and 12
        // to 15 are the id-only views registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The container in slot 2 gets eight included rows in slots 3 to 10. The name, slot and
        // layout arrays are parallel, so they must keep the same length and order.
        sIncludes.setIncludes(2,
                new String[]{"ara_car_status_item_lottie", "ara_car_status_item", "ara_car_status_item",
                "ara_car_status_item", "ara_car_status_item", "ara_car_status_item_bis", "ara_car_status_item_bis",
                "ara_car_status_item_bis"}, new int[]{3, 4, 5, 6, 7, 8, 9, 10},
                new int[]{R.layout.ara_car_status_item_lottie, R.layout.ara_car_status_item,
                R.layout.ara_car_status_item, R.layout.ara_car_status_item, R.layout.ara_car_status_item,
                R.layout.ara_car_status_item_bis, R.layout.ara_car_status_item_bis, R.layout.ara_car_status_item_bis});
        // Slot 1 gets exactly one include, placed in slot 11.
        sIncludes.setIncludes(1, new String[]{"remove_disconnect"}, new int[]{11}, new int[]{R.layout.remove_disconnect});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_fragment_car_status_main_container, 12);
        sViewsWithIds.put(R.id.carHeaderContainer, 13);
        sViewsWithIds.put(R.id.frame_layout_mileage, 14);
        sViewsWithIds.put(R.id.btn_action, 15);
    }

    public CarStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated hierarchy once and returns the 16-entry array that the
        // private constructor splits by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CarStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast depends on the slot plan in the static block. Reordering an include there
        // means changing the matching index here.
        super(bindingComponent, root, (AdditionalStatusBaseBinding) bindings[4], (MyrRoundedButton) bindings[15],
                (FrameLayout) bindings[13], (StatusDrawableBaseBinding) bindings[9], (LinearLayout) bindings[2],
                (StatusDrawableBaseBinding) bindings[8], (AdditionalStatusBaseBinding) bindings[5],
                (AdditionalStatusBaseBinding) bindings[7], (FrameLayout) bindings[14], (StatusIconBaseBinding) bindings[3],
                (StatusDrawableBaseBinding) bindings[10], (AdditionalStatusBaseBinding) bindings[6],
                (SwipeRefreshLayout) bindings[0], (ScrollView) bindings[12]);
        // These tags were only needed while mapBindings located the views, so they are cleared
        // here and again on mboundView1 and refreshLayout.
        this.contentLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (VehicleActionsBinding) bindings[11];
        // Links the include to this binding as its container so the two work as parent and child.
        setContainedBinding(this.mboundView11);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Must come last, because it calls invalidateAll on every child field assigned above and
        // then schedules the first full bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Finer bits are redundant here, because every mask in
            // executeBindings includes 0x20000.
            this.mDirtyFlags = 0x20000L;
        }
        // Children are invalidated too, so each redoes all its own bindings when executeBindings
        // flushes it.
        this.iconStatus.invalidateAll();
        this.headerStatus.invalidateAll();
        this.secondaryStatus.invalidateAll();
        this.summaryStatus.invalidateAll();
        this.tertiaryStatus.invalidateAll();
        this.primaryStatus.invalidateAll();
        this.badgeStatus.invalidateAll();
        this.dealerStatus.invalidateAll();
        this.mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own bits under the lock first. Only when they are clear does
            // it ask the children, stopping at the first child with pending work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.iconStatus.hasPendingBindings()
                || this.headerStatus.hasPendingBindings()
                || this.secondaryStatus.hasPendingBindings()
                || this.summaryStatus.hasPendingBindings()
                || this.tertiaryStatus.hasPendingBindings()
                || this.primaryStatus.hasPendingBindings()
                || this.badgeStatus.hasPendingBindings()
                || this.dealerStatus.hasPendingBindings()
                || this.mboundView11.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 58 and 46 are handled inline with the same register, assign, mark, notify and rebind
        // steps the setters use. Every other known id delegates to its setter.
        if (58 == variableId) {
            CarItem recommendedOffer = (CarItem) variable;
            // Slot 2 watches the recommended offer, and its change callback sets the same bit 0x4
            // as this assignment. Either path refreshes headerStatus.
            updateRegistration(2, recommendedOffer);
            this.mRecommendedOffer = recommendedOffer;
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(58);
            super.requestRebind();
        } else if (92 == variableId) {
            setWording((Map<String, String>) variable);
        } else if (42 == variableId) {
            setOffer((CarItem) variable);
        } else if (46 == variableId) {
            CarItem offer = (CarItem) variable;
            // Slot 5 and bit 0x20 both lead only to summaryStatus receiving this offer.
            updateRegistration(5, offer);
            this.mOffer = offer;
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(46);
            super.requestRebind();
        } else if (76 == variableId) {
            setLoading((ObservableBoolean) variable);
        } else if (70 == variableId) {
            setOffline((ObservableBoolean) variable);
        } else if (75 == variableId) {
            setViewModel((BoundCar) variable);
        } else {
            // Any other id returns false and leaves every field and flag untouched.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setWording(Map<String, String> wording) {
        // The map gets no observable registration. Only replacing it marks bit 0x10000, which
        // rebuilds the eco-drive and charge-history items. Edits made later to the same map are
        // read only when another bit in mask 0x34c00 forces that rebuild.
        this.mWording = wording;
        synchronized (this) {
            this.mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public final void setOffer(CarItem featuredOffer) {
        // Slot 4 and bit 0x10 decide iconStatus's model and whether iconStatus is visible.
        updateRegistration(4, featuredOffer);
        this.mFeaturedOffer = featuredOffer;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public final void setLoading(ObservableBoolean loading) {
        // Slot 8 and bit 0x100. Later toggles of this ObservableBoolean come back through
        // onFieldChange case 8 without this setter running again.
        updateRegistration(8, loading);
        this.mLoading = loading;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public final void setOffline(ObservableBoolean offline) {
        // Slot 12 and bit 0x1000. This bit drives both the offline read and the include's
        // setVisible call.
        updateRegistration(12, offline);
        this.mOffline = offline;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(BoundCar viewModel) {
        // Slot 14 and bit 0x4000. executeBindings reads only whether the view model is null, which
        // decides whether the two derived rows get items.
        updateRegistration(14, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from registration slot localFieldId to a handler that sets bit
        // 1<<localFieldId. For example, slot 12, the offline flag, sets 0x1000. Returns true when
        // a rebind is needed and false for slots never registered.
        switch (localFieldId) {
            case 0:
                return onChangeIconStatus(fieldId);
            case 1:
                return onChangeHeaderStatus(fieldId);
            case 2:
                return onChangeSecondaryStatus(fieldId);
            case 3:
                return onChangeSummaryStatus(fieldId);
            case 4:
                return onChangeTertiaryStatus(fieldId);
            case 5:
                return onChangePrimaryStatus(fieldId);
            case 6:
                return onChangeBadgeStatus(fieldId);
            case 7:
                return onChangeDealerStatus(fieldId);
            case 8:
                return onChangeMboundView11(fieldId);
            case 9:
                return onChangeHeaderStatus0(fieldId);
            case 10:
                return onChangePrimaryStatus0(fieldId);
            case 11:
                return onChangeTertiaryStatus0(fieldId);
            case 12:
                return onChangeMboundView11Offline(fieldId);
            case 13:
                return onChangeSummaryStatus0(fieldId);
            case 14:
                return onChangeViewModel(fieldId);
            case 15:
                return onChangeBadgeStatus0(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIconStatus(int fieldId) {
        // Only fieldId 0, meaning the whole observable changed, marks the bit. Any other property
        // id returns false. Every handler below follows this pattern with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHeaderStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSecondaryStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSummaryStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTertiaryStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangePrimaryStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBadgeStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDealerStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMboundView11(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHeaderStatus0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangePrimaryStatus0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTertiaryStatus0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMboundView11Offline(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSummaryStatus0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBadgeStatus0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change arriving during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each field is read once into a local, so the whole pass works from one consistent set of
        // values.
        CarItem recommendedOffer = mRecommendedOffer;
        Map<String, String> wording = mWording;
        CarItem featuredOffer = mFeaturedOffer;
        CarItem offer = mOffer;
        ObservableBoolean loading = mLoading;
        ObservableBoolean offline = mOffline;
        BoundCar viewModel = mViewModel;
        // Starts true and is narrowed further down to "loading and offline".
        boolean offlineWhileLoading = true;

        // Hit by a full invalidation (0x20000) or a recommended-offer change (0x4).
        long copyRecommendedOffer = dirtyFlags & 0x20004L;
        int recommendedOfferVisibility;
        if (copyRecommendedOffer != 0L) {
            boolean recommendedOfferNull = recommendedOffer == null;
            if (copyRecommendedOffer != 0L) {
                if (recommendedOfferNull) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            // A null recommended offer hides headerStatus. For example, setVariable(58, null) sets
            // bit 0x4, so the visibility is GONE and the model is null.
            recommendedOfferVisibility = recommendedOfferNull ? View.GONE : View.VISIBLE;
        } else {
            recommendedOfferVisibility = View.VISIBLE;
        }

        CarItem ecoDrive;
        CarItem chargeHistory;
        // Covers a full invalidation, wording (0x10000), the view model (0x4000) and the derived
        // items' own slots (0x400, 0x800). Each inner mask leaves out the other item's slot, so a
        // change in one item rebuilds only that item.
        if ((dirtyFlags & 0x34c00L) != 0L) {
            if ((dirtyFlags & 0x34400L) != 0L) {
                // When the view model is non-null, wording must already be set, because get is
                // called on it directly. A new CarItem is built on every pass that reaches here.
                if (viewModel != null) {
                    String ecoDriveTitle = wording.get("carpage_ecodrive");
                    String ecoDriveSubtitle = wording.get("carpage_ecodrive_advises");
                    ecoDrive = new CarItem(com.pelderio.shared.R.drawable.ic_logo_eco,
                            com.pelderio.shared.R.drawable.ic_arrow_right, ecoDriveTitle, ecoDriveSubtitle);
                } else {
                    ecoDrive = null;
                }
                // Registers the new item, or clears slot 10 with null, so a change inside it sets
                // bit 0x400 and re-runs this branch.
                updateRegistration(10, ecoDrive);
            } else {
                ecoDrive = null;
            }
            if ((dirtyFlags & 0x34800L) != 0L) {
                if (viewModel != null) {
                    String chargeHistoryTitle = wording.get("charge_history_title");
                    String chargeHistorySubtitle = wording.get("charge_history_subtitle");
                    chargeHistory = new CarItem(com.pelderio.shared.R.drawable.ic_charge_history,
                            com.pelderio.shared.R.drawable.ic_arrow_right, chargeHistoryTitle, chargeHistorySubtitle);
                } else {
                    chargeHistory = null;
                }
                // Same pattern for slot 11 and bit 0x800.
                updateRegistration(11, chargeHistory);
            } else {
                chargeHistory = null;
            }
        } else {
            chargeHistory = null;
            ecoDrive = null;
        }

        // Hit by a full invalidation or a featured-offer change (0x10).
        long copyFeaturedOffer = dirtyFlags & 0x20010L;
        int featuredOfferVisibility;
        if (copyFeaturedOffer != 0L) {
            boolean featuredOfferNull = featuredOffer == null;
            if (copyFeaturedOffer != 0L) {
                if (featuredOfferNull) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            featuredOfferVisibility = featuredOfferNull ? View.GONE : View.VISIBLE;
        } else {
            featuredOfferVisibility = View.VISIBLE;
        }

        // Hit by a full invalidation, the offline bit or the loading bit.
        long copyLoading = dirtyFlags & 0x21100L;
        boolean loadingValue;
        boolean notLoading;
        if (copyLoading != 0L) {
            // A missing loading observable counts as not loading.
            if (loading != null) {
                loadingValue = loading.get();
            } else {
                loadingValue = false;
            }
            if (copyLoading != 0L) {
                if (loadingValue) {
                    // One of these local bits, 0x80000000 when loading or 0x8000000 when not, is
                    // always set once this block runs. The check at 510 relies on that.
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            notLoading = !loadingValue;
            if ((dirtyFlags & 0x21100L) != 0L) {
                if (notLoading) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        } else {
            loadingValue = false;
            notLoading = false;
        }

        boolean offlineValue;
        // A null offline observable counts as online.
        if ((dirtyFlags & 0x21000L) != 0L && offline != null) {
            offlineValue = offline.get();
        } else {
            offlineValue = false;
        }
        // Makes sure offline is read whenever the loading block ran. For example, if only loading
        // changed (0x100), mask 0x21000 misses but a branch bit set above hits 0x88000000, so
        // offline.get() still runs.
        if ((dirtyFlags & 0x88000000L) != 0L && offline != null) {
            offlineValue = offline.get();
        }

        long copyOffline = dirtyFlags & 0x21100L;
        int secondaryStatusVisibility;
        int dealerStatusVisibility;
        // Whenever loading or offline is re-evaluated, secondaryStatus and dealerStatus are shown
        // only when both are set. The VISIBLE values in the else branch are never applied, because
        // the block that sets visibility uses the same mask.
        if (copyOffline != 0L) {
            boolean offlineAndNotLoading = notLoading ? offlineValue : false;
            // From here offlineValue is reused to hold "loading and offline". For example, loading
            // true with offline true stays true, while loading false with offline true becomes
            // false.
            if (!loadingValue) {
                offlineValue = false;
            }
            if (copyOffline != 0L) {
                if (offlineAndNotLoading) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            if ((dirtyFlags & 0x21100L) != 0L) {
                if (offlineValue) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if (!offlineValue) {
                offlineWhileLoading = false;
            }
            if ((dirtyFlags & 0x21100L) != 0L) {
                dirtyFlags |= 0x1000000L;
            }
            if ((dirtyFlags & 0x21100L) != 0L) {
                if (offlineWhileLoading) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x21100L) != 0L) {
                dirtyFlags |= 0x10000000L;
            }
            secondaryStatusVisibility = offlineWhileLoading ? View.VISIBLE : View.GONE;
            dealerStatusVisibility = offlineWhileLoading ? View.VISIBLE : View.GONE;
        } else {
            secondaryStatusVisibility = View.VISIBLE;
            dealerStatusVisibility = View.VISIBLE;
        }

        // Same mask as the recommended-offer computation, so visibility and model are always
        // applied together.
        if ((dirtyFlags & 0x20004L) != 0L) {
            ((ViewDataBinding) headerStatus).getRoot().setVisibility(recommendedOfferVisibility);
            headerStatus.setModel(recommendedOffer);
        }

        // Runs only on a full invalidation. It fixes the icons and text keys of three rows, which
        // no setter touches afterwards. The text arguments are keys passed on as they stand.
        if ((dirtyFlags & 0x20000L) != 0L) {
            badgeStatus.setFirstDrawable(getDrawableFromResource(getRoot(), R.drawable.ic_quotation));
            badgeStatus.setSecondDrawable(getDrawableFromResource(getRoot(), com.pelderio.carrepo.R.drawable.ic_arrow_right));
            badgeStatus.setFirstText("carpage_vehicle_quotation");
            badgeStatus.setSecondText("carpage_vehicle_quotation_subtitle");
            primaryStatus.setFirstDrawable(getDrawableFromResource(getRoot(), R.drawable.ic_logo_caracteristics));
            primaryStatus.setSecondDrawable(getDrawableFromResource(getRoot(), com.pelderio.carrepo.R.drawable.ic_arrow_right));
            primaryStatus.setFirstText("carpage_caracteristics");
            primaryStatus.setSecondText("carpage_caracteristics_show");
            dealerStatus.setFirstDrawable(getDrawableFromResource(getRoot(), R.drawable.ic_lock));
            dealerStatus.setSecondDrawable(getDrawableFromResource(getRoot(), com.pelderio.carrepo.R.drawable.ic_arrow_right));
            dealerStatus.setFirstText("carpage_pincode_title");
            dealerStatus.setSecondText("carpage_pincode_subtitle");
        }

        // Uses the same mask as the block that computed these two visibilities, so the values
        // applied are the ones just computed.
        if ((dirtyFlags & 0x21100L) != 0L) {
            ((ViewDataBinding) secondaryStatus).getRoot().setVisibility(secondaryStatusVisibility);
            ((ViewDataBinding) dealerStatus).getRoot().setVisibility(dealerStatusVisibility);
        }

        // The charge-history item goes to secondaryStatus and the eco-drive item goes to
        // tertiaryStatus. Each is applied under the mask that built it.
        if ((dirtyFlags & 0x34800L) != 0L) {
            secondaryStatus.setModel(chargeHistory);
        }

        if ((dirtyFlags & 0x34400L) != 0L) {
            tertiaryStatus.setModel(ecoDrive);
        }

        // Passes the ObservableBoolean itself rather than its value. It is hit by a full
        // invalidation or a change to the offline bit.
        if ((dirtyFlags & 0x21000L) != 0L) {
            mboundView11.setVisible(offline);
        }

        if ((dirtyFlags & 0x20010L) != 0L) {
            ((ViewDataBinding) iconStatus).getRoot().setVisibility(featuredOfferVisibility);
            iconStatus.setModel(featuredOffer);
        }

        // Hit by a full invalidation or the offer bit 0x20.
        if ((dirtyFlags & 0x20020L) != 0L) {
            summaryStatus.setModel(offer);
        }

        // Flushes each child now, so the rows reflect the models just set in this pass instead of
        // waiting for their own scheduled rebinds.
        executeBindingsOn(iconStatus);
        executeBindingsOn(headerStatus);
        executeBindingsOn(secondaryStatus);
        executeBindingsOn(summaryStatus);
        executeBindingsOn(tertiaryStatus);
        executeBindingsOn(primaryStatus);
        executeBindingsOn(badgeStatus);
        executeBindingsOn(dealerStatus);
        executeBindingsOn(mboundView11);
    }
}
