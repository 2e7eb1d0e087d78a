/*
 * Abstract data-binding base for an app bar layout that exposes the app bar, breadcrumb, content
 * container, toolbar and spacer view as public final fields, which a concrete subclass fills from
 * the inflated views.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.ui.IviBreadCrumb;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final IviBreadCrumb breadCrumb;

  public final FrameLayout container;

  public final Toolbar toolbar;

  public final View spacerView;

  protected AppBarBinding(DataBindingComponent bindingComponent, View root,
      AppBarLayout appBarLayout, IviBreadCrumb breadCrumb, FrameLayout container, Toolbar toolbar,
      View spacerView) {
    // Zero observable local fields, so this binding tracks no data changes itself.
    super(bindingComponent, root, 0);
    this.appBarLayout = appBarLayout;
    this.breadCrumb = breadCrumb;
    this.container = container;
    this.toolbar = toolbar;
    this.spacerView = spacerView;
  }
}
