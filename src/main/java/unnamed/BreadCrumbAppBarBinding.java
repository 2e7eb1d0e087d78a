/*
 * Concrete app bar binding with no variables. It maps six views from the inflated layout into the
 * base fields, and its dirty flag only records that the first pass is still pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;
import com.accenture.bradeza.ui.IviBreadCrumb;
import com.google.android.material.appbar.AppBarLayout;

public final class BreadCrumbAppBarBinding extends AppBarBinding {
  private static final ViewDataBinding.IncludedLayouts nullIncludeBindings = null;

  /**
   * Maps view ids to binding slots 1 to 5. Slot 0 is the root ConstraintLayout.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public BreadCrumbAppBarBinding(DataBindingComponent bindingComponent_, View root_) {
    this(bindingComponent_, root_, mapBindings(bindingComponent_, root_, 6, nullIncludeBindings, viewIdMap));
  }

  private BreadCrumbAppBarBinding(DataBindingComponent bindingComponent_,
      View root_, Object[] bindings_) {
    super(bindingComponent_, root_, (AppBarLayout)bindings_[1], (IviBreadCrumb)bindings_[3], (FrameLayout)bindings_[5], (Toolbar)bindings_[2], (View)bindings_[4]);
    this.rootLayout = (ConstraintLayout)bindings_[0];
    this.rootLayout.setTag(null);
    setRootTag(root_);
    // Sets bit 1, so hasPendingBindings reports true until the first executeBindings.
    invalidateAll();
  }

  static {
    viewIdMap.put(R.id.app_bar_layout, 1);
    viewIdMap.put(R.id.toolbar, 2);
    viewIdMap.put(R.id.bread_crumb, 3);
    viewIdMap.put(R.id.view2, 4);
    viewIdMap.put(com.instabug.all.R.id.container, 5);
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
      if( this.mDirtyFlags != 0 ) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as handled and stores nothing.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int traversalNum) {
    // No observables are registered, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    // There are no views to bind. Clearing the flag is the whole pass, and it makes
    // hasPendingBindings return false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
