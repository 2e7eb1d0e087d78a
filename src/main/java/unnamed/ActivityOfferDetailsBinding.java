/*
 * Binds an offer details screen: an Offer and a wording map drive the label, code, description,
 * image, due date and redirect button texts, plus the visibility of the button row and of one
 * included toggle layout. Setters and field-change callbacks only record bits in mDirtyFlags under
 * the binding's lock and request a rebind. executeBindings later takes and clears those bits and
 * writes only the views whose inputs changed. The two included toggle bindings are invalidated,
 * polled for pending work and executed together with this one.
 */
package unnamed;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.accenture.myrenault.R;
import com.accenture.bradeza.ui.MyrRoundedButton;
import com.google.android.material.appbar.AppBarLayout;
import com.bradeza.offerrepo.models.Offer;

import java.util.Map;

public final class ActivityOfferDetailsBinding extends OfferDetailsBindingBase {
  /**
   * Sized 15 to match the slot count passed to mapBindings: slots 0 to 8 hold tagged views, 9 and
   * 10 the included toggles, and 11 to 14 the views found by id.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(15);

  private static final SparseIntArray VIEW_IDS;

  static {
    // Both toggle_button_layout includes sit inside the view at slot 2, and their bindings land in
    // slots 9 and 10.
    INCLUDES.setIncludes(2, new String[] {"toggle_button_layout", "toggle_button_layout"}, new int[] {9, 10}, new int[] {R.layout.toggle_button_layout, R.layout.toggle_button_layout});

    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.toolbarLayout, 11);
    VIEW_IDS.put(R.id.toolbar, 12);
    VIEW_IDS.put(R.id.offer_details_scrollview, 13);
    // This id comes from a different package's R class than the other three.
    VIEW_IDS.put(com.instabug.all.R.id.separator, 14);
  }

  // bits: 0x1/0x2 included toggles, 0x4 offer, 0x8 wording, 0x10 invalidate all
  private long mDirtyFlags = -1L;

  public ActivityOfferDetailsBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree once and returns the 15-slot array that the private
    // constructor casts into the base class fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
  }

  private ActivityOfferDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MyrRoundedButton) bindings[1], (TextView) bindings[8], (TextView) bindings[7], (ToggleButtonBinding) bindings[10], (TextView) bindings[4], (ToggleButtonBinding) bindings[9], (TextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[3], (NestedScrollView) bindings[13], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2], (View) bindings[14], (Toolbar) bindings[12], (AppBarLayout) bindings[11]);
    // Clears the binding tags that mapBindings used to locate the tagged views, now that they are
    // held in fields.
    this.redirectButton.setTag(null);
    this.code.setTag(null);
    this.codeLabel.setTag(null);
    this.label.setTag(null);
    this.dueDate.setTag(null);
    this.marketingDescription.setTag(null);
    this.imageView.setTag(null);
    this.rootLayout.setTag(null);
    this.buttonsLayout.setTag(null);
    setRootTag(root);
    // Schedules a first full pass, so every view is filled even if no variable is ever set.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x10 alone is enough: every update mask in
        // executeBindings (0x1c, 0x14, 0x18) includes it.
        mDirtyFlags = 0x10L;
    }
    // The includes are invalidated too, so the first pass also rebinds both toggle layouts.
    primaryToggle.invalidateAll();
    secondaryToggle.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either toggle counts, since executeBindings also runs their bindings.
    if (primaryToggle.hasPendingBindings()) {
        return true;
    }
    if (secondaryToggle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // These ids are the ones each setter sends to notifyPropertyChanged; any other id returns
      // false and leaves state untouched.
      if (51 == variableId) {
          setOffer((Offer) variable);
      }
      else if (92 == variableId) {
          setWording((Map<String, String>) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public final void setOffer(Offer offer) {
    this.offer = offer;
    synchronized(this) {
        // Bit 0x4 selects the offer-driven views and the due date; the views are only written
        // later, in executeBindings.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public final void setWording(Map<String, String> wording) {
    this.wording = wording;
    synchronized(this) {
        // Bit 0x8 selects the code label and the due date, since both read entries from this map.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(92);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 maps to bit 0x1 and field 1 to bit 0x2. Neither bit is in any view mask, so
    // such a change only reaches the executeBindingsOn calls at the end of executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeButtonState(fieldId);
      case 1 :
        return onChangeLabelState(fieldId);
      default:
        return false;
    }
  }

  private boolean onChangeButtonState(int fieldId) {
    // Only a notification with field id 0 marks the bit; any other id is ignored and returns
    // false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeLabelState(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setter running during this pass sets bits for the
      // next pass instead of having them wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Offer offer = this.offer;
    Map<String, String> wording = this.wording;
    int secondaryToggleVisibility = 0;
    String offerLabel;
    int buttonsVisibility;
    String codeLabelText;
    String offerDueDate;
    Spanned marketingDescriptionText;
    String offerCode;
    String labelRedirectButton;
    String imgUrl;
    // 0x1c covers offer, wording and full invalidation; if none is set, all texts stay null and
    // none of the writes below run.
    if ((dirtyFlags & 0x1cL) != 0L) {
        long offerDirty = dirtyFlags & 0x14L;
        if (offerDirty != 0L) {
            boolean eligible;
            String offerMarketingDescription;
            boolean empty;
            // A null offer gives null texts, not eligible and not empty, so the button row ends up
            // VISIBLE and the secondary toggle GONE.
            if (offer != null) {
                eligible = offer.isEligible();
                offerLabel = offer.getLabel();
                offerMarketingDescription = offer.getMarketingDescription();
                offerCode = offer.getCode();
                labelRedirectButton = offer.getLabelRedirectButton();
                imgUrl = offer.getImgUrl();
                empty = offer.isEmpty();
            } else {
                offerLabel = null;
                offerMarketingDescription = null;
                offerCode = null;
                labelRedirectButton = null;
                imgUrl = null;
                eligible = false;
                empty = false;
            }
            if (offerDirty != 0L) {
                if (eligible) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                if (empty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            int eligibleVisibility = eligible ? View.VISIBLE : View.GONE;
            // SpannedUtils turns the description into a Spanned before it is set; the helper
            // receives null when the offer is null.
            marketingDescriptionText = SpannedUtils.getSpannedFromString(offerMarketingDescription);
            // Worked case: an offer that is eligible and empty gives buttonsVisibility INVISIBLE
            // and a VISIBLE secondary toggle. One that is neither gives a VISIBLE row and a GONE
            // toggle.
            if (empty) {
                secondaryToggleVisibility = View.INVISIBLE;
            }
            buttonsVisibility = secondaryToggleVisibility;
            // The same local first carries the row's value, which is copied out above, and is then
            // reused for the toggle's visibility.
            secondaryToggleVisibility = eligibleVisibility;
        } else {
            offerLabel = null;
            marketingDescriptionText = null;
            offerCode = null;
            labelRedirectButton = null;
            imgUrl = null;
            buttonsVisibility = 0;
        }
        // The code label depends only on wording, so an offer-only change (0x4) leaves it
        // untouched.
        if ((dirtyFlags & 0x18L) != 0L) {
            codeLabelText = WordingUtils.getOrKey(wording, "car_offers_code");
        } else {
            codeLabelText = null;
        }
        // The due date reads both inputs, because this wording entry is passed to the offer, so a
        // change to either one recomputes it.
        String dateUntilWording = WordingUtils.getOrKey(wording, "car_offers_date_until");
        if (offer != null) {
            offerDueDate = offer.getDueDate(dateUntilWording);
        } else {
            offerDueDate = null;
        }
    } else {
        labelRedirectButton = null;
        offerCode = null;
        marketingDescriptionText = null;
        imgUrl = null;
        offerLabel = null;
        codeLabelText = null;
        offerDueDate = null;
        buttonsVisibility = 0;
    }
    // Offer-driven views are written only when bit 0x4 or 0x10 is set.
    if ((dirtyFlags & 0x14L) != 0L) {
        TextViewBindingAdapter.setText(this.redirectButton, labelRedirectButton);
        TextViewBindingAdapter.setText(this.code, offerCode);
        ((ViewDataBinding) this.secondaryToggle).getRoot().setVisibility(secondaryToggleVisibility);
        TextViewBindingAdapter.setText(this.label, offerLabel);
        TextViewBindingAdapter.setText(this.marketingDescription, marketingDescriptionText);
        ImageViewBindings.loadImage(this.imageView, imgUrl);
        this.buttonsLayout.setVisibility(buttonsVisibility);
    }
    if ((dirtyFlags & 0x18L) != 0L) {
        TextViewBindingAdapter.setText(this.codeLabel, codeLabelText);
    }
    if ((dirtyFlags & 0x1cL) != 0L) {
        TextViewBindingAdapter.setText(this.dueDate, offerDueDate);
    }
    // The included toggles run their own pending bindings last, after this layout's views are
    // updated.
    executeBindingsOn(primaryToggle);
    executeBindingsOn(secondaryToggle);
  }
}
