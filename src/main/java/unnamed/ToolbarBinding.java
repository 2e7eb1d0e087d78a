/*
 * Holds the single Toolbar of a layout with no bound variables, and the 0 passed to
 * ViewDataBinding means nothing observable is tracked.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

  public final Toolbar toolbar;

  protected ToolbarBinding(DataBindingComponent _bindingComponent, View _root,
      Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
  }
}
