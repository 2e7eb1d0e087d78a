/*
 * Keeps references to a vehicle actions layout, meaning an action container with disconnect and
 * remove labels. It also holds an ObservableBoolean that the subclass uses to show or hide the
 * container.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class VehicleActionsBinding extends ViewDataBinding {

  public final LinearLayout actionLayout;
  public final TextView disconnectLabel;
  public final TextView removeLabel;
  protected ObservableBoolean visible;

  protected VehicleActionsBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout actionLayout, TextView disconnectLabel,
      TextView removeLabel) {
    // One observable slot, used for the visible flag, so value changes rebind without calling
    // setVisible again.
    super(_bindingComponent, _root, 1);
    this.actionLayout = actionLayout;
    this.disconnectLabel = disconnectLabel;
    this.removeLabel = removeLabel;
  }

  public abstract void setVisible(ObservableBoolean visible);
}
