/*
 * Binds a points-of-interest button panel whose only variable, a nullable Boolean eligibility,
 * sets the visibility of three buttons. setEligible records bit 0x1 and invalidateAll records bit
 * 0x2. executeBindings reads and clears both and writes the visibilities when either was set. No
 * observable fields are declared, so onFieldChange never marks anything dirty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.myrenault.features.navigation.poi.PoiButton;

public final class ActivityPoiMenuBinding extends PoiPanelBindingBase {
  /**
   * No included layouts, so all 17 slots are plain views.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Slots 4 to 16 are found by these ids; slots 0 to 3 are found by binding tag instead.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(com.accenture.myrenault.R.id.map_background, 4);
    VIEW_IDS.put(com.accenture.myrenault.R.id.more_up, 5);
    VIEW_IDS.put(com.accenture.myrenault.R.id.more_poi_title, 6);
    VIEW_IDS.put(com.accenture.myrenault.R.id.row1, 7);
    VIEW_IDS.put(com.accenture.myrenault.R.id.more_poi_parking, 8);
    VIEW_IDS.put(com.accenture.myrenault.R.id.more_poi_dealerships, 9);
    VIEW_IDS.put(com.accenture.myrenault.R.id.row2, 10);
    VIEW_IDS.put(com.accenture.myrenault.R.id.more_poi_centres, 11);
    VIEW_IDS.put(com.accenture.myrenault.R.id.padding2, 12);
    VIEW_IDS.put(com.accenture.myrenault.R.id.row3, 13);
    VIEW_IDS.put(com.accenture.myrenault.R.id.more_poi_contact, 14);
    VIEW_IDS.put(com.accenture.myrenault.R.id.more_poi_favoris, 15);
    VIEW_IDS.put(com.accenture.myrenault.R.id.more_poi_agenda, 16);
  }

  private long mDirtyFlags = -1L;

  public ActivityPoiMenuBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS));
  }

  private ActivityPoiMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root RelativeLayout, and slots 1 to 3 are the three buttons whose visibility
    // executeBindings sets.
    super(bindingComponent, root, (ImageView) bindings[4], (PoiButton) bindings[16], (PoiButton) bindings[11], (PoiButton) bindings[2], (PoiButton) bindings[14], (PoiButton) bindings[9], (PoiButton) bindings[15], (PoiButton) bindings[8], (PoiButton) bindings[1], (PoiButton) bindings[3], (TextView) bindings[6], (LinearLayout) bindings[5], (PoiButton) bindings[12], (RelativeLayout) bindings[0], (LinearLayout) bindings[7], (LinearLayout) bindings[10], (LinearLayout) bindings[13]);
    // Clears the binding tags on the tag-found views once they are held in fields.
    this.chargeButton.setTag(null);
    this.parkingButton.setTag(null);
    this.fuelButton.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 makes the first pass write the visibilities even while eligible is still null.
        mDirtyFlags = 0x2L;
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
      // Any id other than the one setEligible notifies returns false and changes nothing.
      if (76 == variableId) {
          setEligible((Boolean) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public final void setEligible(Boolean eligible) {
    this.eligible = eligible;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Boolean eligible = this.eligible;
    int parkingVisibility = 0;
    long eligibleDirty = dirtyFlags & 0x3L;
    int fuelVisibility;
    int chargeVisibility;

    if (eligibleDirty != 0L) {
        // safeUnbox turns a null eligible into false, so an unset variable gives the not-eligible
        // layout.
        boolean isEligible = ViewDataBinding.safeUnbox(eligible);
        if (eligibleDirty != 0L) {
            if (isEligible) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L;
            }
            else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L;
            }
        }
        boolean notEligible = !isEligible;
        // Eligible gives fuel and charge VISIBLE and parking GONE. Not eligible or null gives fuel
        // INVISIBLE (still taking space), charge GONE and parking VISIBLE.
        fuelVisibility = isEligible ? View.VISIBLE : View.INVISIBLE;
        chargeVisibility = isEligible ? View.VISIBLE : View.GONE;
        if ((dirtyFlags & 0x3L) != 0L) {
            if (notEligible) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // parkingVisibility starts at 0, which is View.VISIBLE, and only the eligible case
        // replaces it with GONE.
        if (!notEligible) {
            parkingVisibility = View.GONE;
        }
    } else {
        // These defaults are never written, because the same 0x3 test guards the setVisibility
        // calls below.
        chargeVisibility = 0;
        fuelVisibility = 0;
    }
    if ((dirtyFlags & 0x3L) != 0L) {
        this.chargeButton.setVisibility(chargeVisibility);
        this.parkingButton.setVisibility(parkingVisibility);
        this.fuelButton.setVisibility(fuelVisibility);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because the base constructor declares no observable fields.
    return false;
  }
}
