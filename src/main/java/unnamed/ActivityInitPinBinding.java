package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.accenture.bradeza.R;
import com.accenture.bradeza.ui.IviBreadCrumb;

/**
 * The PIN creation screen (activity_init_pin): toolbar, step indicator and the steps' container. Has no variables.
 */
public final class ActivityInitPinBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts nullIncludeBindings = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public final Toolbar toolbar;

  public final IviBreadCrumb stepIndicator;

  public final FrameLayout container;

  public ActivityInitPinBinding(DataBindingComponent bindingComponent_, View root_) {
    // 4 slots: 0 is the root layout, then the views of the layout in order.
    this(bindingComponent_, root_, mapBindings(bindingComponent_, root_, 4, nullIncludeBindings, viewIdMap));
  }

  private ActivityInitPinBinding(DataBindingComponent bindingComponent_, View root_, Object[] bindings_) {
    super(bindingComponent_, root_, 0);
    this.toolbar = (Toolbar)bindings_[1];
    this.stepIndicator = (IviBreadCrumb)bindings_[2];
    this.container = (FrameLayout)bindings_[3];
    this.rootLayout = (LinearLayout)bindings_[0];
    this.rootLayout.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

  static {
    viewIdMap.put(R.id.toolbar, 1);
    viewIdMap.put(R.id.step_indicator, 2);
    viewIdMap.put(R.id.container, 3);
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
