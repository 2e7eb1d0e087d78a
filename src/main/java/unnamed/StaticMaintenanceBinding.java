/*
 * Ties a maintenance screen's CoordinatorLayout to two nested bindings, a toolbar and the page
 * content, and registers both as contained bindings so their rebind requests go through this
 * parent. Two observable slots are reserved, one per nested binding.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class StaticMaintenanceBinding extends ViewDataBinding {
  public final ToolbarBinding toolbarBinding;

  public final ContentStaticMaintenancePageBinding contentBinding;

  public final CoordinatorLayout coordinatorLayout;

  protected StaticMaintenanceBinding(DataBindingComponent _bindingComponent, View _root,
      ToolbarBinding toolbarBinding, ContentStaticMaintenancePageBinding contentBinding,
      CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, 2);
    this.toolbarBinding = toolbarBinding;
    setContainedBinding(this.toolbarBinding);
    this.contentBinding = contentBinding;
    setContainedBinding(this.contentBinding);
    this.coordinatorLayout = coordinatorLayout;
  }
}
