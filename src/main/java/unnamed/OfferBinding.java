/*
 * Binds one offer and the wording map to the offer row's views and keeps a bit set of which
 * variable changed. Each setter marks its bit and requests a rebind. executeBindings takes and
 * clears the bits under the lock and sets only the views that depend on a changed bit; the due
 * date needs both the offer and the wording.
 */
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
import com.bradeza.offerrepo.models.Offer;

import java.util.Map;

/**
 * Binding of one offer of a list (offer_layout): its picture, label, description and due date.
 * Variables: offer (51) and wording (92), as on the offer details screen.
 */
public final class OfferBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root layout, so mapBindings
   * is asked for 5 slots.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.offer_image, 1);
    VIEW_IDS.put(R.id.offer_label, 2);
    VIEW_IDS.put(R.id.offer_description, 3);
    VIEW_IDS.put(R.id.offer_due_date, 4);
  }

  public final LinearLayout rootLayout;
  public final ImageView imageView;
  public final TextView label;
  public final TextView marketingDescription;
  public final TextView dueDate;
  private Offer offer;
  private Map<String, String> wording;

  // bits: 0x1 offer, 0x2 wording, 0x4 invalidate all
  private long mDirtyFlags = -1L;

  public OfferBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private OfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.imageView = (ImageView) bindings[1];
    this.label = (TextView) bindings[2];
    this.marketingDescription = (TextView) bindings[3];
    this.dueDate = (TextView) bindings[4];
    // Clears the tag by which mapBindings found the root layout, and setRootTag stores this
    // binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the initial all-ones flags with the invalidate-all bit, so the first
    // executeBindings sets every view.
    invalidateAll();
  }

  public Offer getOffer() {
    return offer;
  }

  public void setOffer(Offer offer) {
    this.offer = offer;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(51);
    requestRebind();
  }

  public void setWording(Map<String, String> wording) {
    this.wording = wording;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(92);
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, Object value) {
    // Unknown variable ids return false, so the caller can tell this binding lacks that variable.
    if (51 == variableId) {
      setOffer((Offer) value);
    } else if (92 == variableId) {
      setWording((Map<String, String>) value);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Offer offer = this.offer;
    // 0x5 covers the offer bit or the invalidate-all bit. After only setWording the flags are 0x2,
    // and 0x2 & 0x5 is 0, so the label, description and image keep their values.
    if ((dirtyFlags & 0x5L) != 0L) {
      TextViewBindingAdapter.setText(this.label, offer != null ? offer.getLabel() : null);
      TextViewBindingAdapter.setText(this.marketingDescription,
          offer != null ? SpannedUtils.getSpannedFromString(offer.getMarketingDescription()) : null);
      ImageViewBindings.loadImage(this.imageView, offer != null ? offer.getImgUrl() : null);
    }
    // 0x7 takes any bit, because the due date depends on both the wording entry and the offer.
    if ((dirtyFlags & 0x7L) != 0L) {
      String dateUntil = WordingUtils.getOrKey(wording, "car_offers_date_until");
      TextViewBindingAdapter.setText(this.dueDate, offer != null ? offer.getDueDate(dateUntil) : null);
    }
  }
}
