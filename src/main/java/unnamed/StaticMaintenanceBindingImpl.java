/*
 * Binds a maintenance screen that has no variables of its own: it builds a toolbar and page
 * content from included layouts and forwards invalidation, pending checks and execution to them.
 * Change callbacks on slots 0 and 1 set a bit and ask for a pass, and each pass clears the bits
 * and runs both children.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

public final class StaticMaintenanceBindingImpl extends StaticMaintenanceBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: the root at 0 and the two included layouts at 1 and 2, both placed under the
    // root at index 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[]{"toolbar_activity", "content_static_maintenance_page"},
        new int[]{1, 2}, new int[]{R.layout.toolbar_activity,
        R.layout.content_static_maintenance_page});
    sViewsWithIds = null;
  }

  private long dirtyFlags = -1;

  public StaticMaintenanceBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private StaticMaintenanceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (ToolbarBinding) bindings[1]
        , (ContentStaticMaintenancePageBinding) bindings[2]
        , (CoordinatorLayout) bindings[0]
        );
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit above the two per-child bits; both children are invalidated
        // as well so the whole screen rebinds on the next pass.
        dirtyFlags = 0x4L;
    }
    toolbarBinding.invalidateAll();
    contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    if (contentBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and stores nothing, since this binding declares no variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar(fieldId);
      case 1 :
        return onChangeContent(fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(int fieldId) {
    // Only whole-object changes, field id 0, are recorded; other ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContent(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The bits are cleared without being read because no view here depends on them; the pass only
    // runs the nested bindings, toolbar first.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    executeBindingsOn(toolbarBinding);
    executeBindingsOn(contentBinding);
  }
}
