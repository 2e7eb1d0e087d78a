/*
 * Concrete binding for the IVI pairing success layout: the four views with ids go up to
 * IviConnectionSuccessBinding's constructor, and only the root layout and the dirty flag live
 * here. mapBindings fills a five-slot array from viewIdMap, which the static block fills, and the
 * private constructor hands slots 1 to 4 on in the order the parent expects. No value is bound, so
 * a rebind pass only clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.accenture.bradeza.R;
import com.accenture.bradeza.ui.MyrRoundedButton;
import com.airbnb.lottie.LottieAnimationView;

/**
 * The IVI pairing success screen (activity_ivi_connection_success). Has no variables.
 */
public final class ActivityIviConnectionSuccessBinding extends IviConnectionSuccessBinding {
  private static final ViewDataBinding.IncludedLayouts nullIncludeBindings = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public ActivityIviConnectionSuccessBinding(DataBindingComponent bindingComponent_, View root_) {
    // 5 slots: 0 is the root layout, then the views of the layout in order.
    this(bindingComponent_, root_, mapBindings(bindingComponent_, root_, 5, nullIncludeBindings, viewIdMap));
  }

  private ActivityIviConnectionSuccessBinding(DataBindingComponent bindingComponent_, View root_, Object[] bindings_) {
    // Each cast must match the view type at that id in the layout, or construction fails with a
    // ClassCastException.
    super(bindingComponent_, root_, (Toolbar)bindings_[1], (LottieAnimationView)bindings_[2], (TextView)bindings_[3], (MyrRoundedButton)bindings_[4]);
    this.rootLayout = (LinearLayout)bindings_[0];
    this.rootLayout.setTag(null);
    setRootTag(root_);
    // Marks the binding dirty and schedules its first pass, so hasPendingBindings is true until
    // executeBindings runs.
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
      this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return this.mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int traversalNum) {
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    // Nothing is bound to the views; the pass only clears the dirty flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
