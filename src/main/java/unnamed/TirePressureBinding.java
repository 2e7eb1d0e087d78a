/*
 * Declares the tire-pressure screen's toolbar and its included content binding, plus a title and a
 * TirePressure model that a subclass stores through setTitle and setModel. Two observable slots
 * are reserved and the content is registered as a contained binding.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TirePressureBinding extends ViewDataBinding {
  public final ContentTirePressurePageBinding contentBinding;

  public final Toolbar toolbar;

  protected String title;

  protected TirePressure model;

  protected TirePressureBinding(DataBindingComponent _bindingComponent, View _root,
      ContentTirePressurePageBinding contentBinding, Toolbar toolbar) {
    super(_bindingComponent, _root, 2);
    this.contentBinding = contentBinding;
    setContainedBinding(this.contentBinding);
    this.toolbar = toolbar;
  }

  public abstract void setTitle(String title);

  public abstract void setModel(TirePressure model);
}
