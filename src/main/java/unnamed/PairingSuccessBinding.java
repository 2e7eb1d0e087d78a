/*
 * Concrete binding with no variables. It maps the toolbar, animation view, info text and action
 * button from the inflated layout into the base fields and keeps only a flag that the first pass
 * is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;
import com.accenture.bradeza.ui.MyrRoundedButton;
import com.airbnb.lottie.LottieAnimationView;
import androidx.databinding.DataBindingComponent;

public final class PairingSuccessBinding extends LottieButtonBinding {
  private static final ViewDataBinding.IncludedLayouts nullIncludeBindings = null;

  /**
   * Slots 1 to 4 are filled from these ids. Slot 0 is the root LinearLayout.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public PairingSuccessBinding(DataBindingComponent bindingComponent_, View root_) {
    this(bindingComponent_, root_, mapBindings(bindingComponent_, root_, 5, nullIncludeBindings, viewIdMap));
  }

  private PairingSuccessBinding(DataBindingComponent bindingComponent_,
      View root_, Object[] bindings_) {
    // The argument order differs from the slot order: slot 3 is the title text, 4 the button, 2
    // the animation and 1 the toolbar.
    super(bindingComponent_, root_, (TextView)bindings_[3], (MyrRoundedButton)bindings_[4], (LottieAnimationView)bindings_[2], (Toolbar)bindings_[1]);
    this.rootLayout = (LinearLayout)bindings_[0];
    this.rootLayout.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

  static {
    viewIdMap.put(R.id.toolbar, 1);
    viewIdMap.put(R.id.success_gif, 2);
    viewIdMap.put(R.id.pairing_ivi_connect_success_info, 3);
    viewIdMap.put(R.id.pairing_ivi_success_cta, 4);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 1 keeps hasPendingBindings true until executeBindings clears it.
      this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if( this.mDirtyFlags != 0 ) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as handled, and nothing is stored.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int traversalNum) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flag is the whole pass, since there are no values to push into views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
