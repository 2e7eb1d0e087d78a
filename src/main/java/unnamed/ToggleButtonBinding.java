/*
 * Holds the views of a toggle button item (a layout, a title text, an icon and a secondary text)
 * and two variables, an OfferItem model and a checked flag. The subclass implements setChecked,
 * and getChecked returns the last value stored.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleButtonBinding extends ViewDataBinding {

  public final LinearLayout buttonLayout;
  public final AppCompatTextView titleText;
  public final AppCompatImageView iconView;
  public final AppCompatTextView secondaryText;
  protected OfferItem toggleModel;
  protected boolean checked;

  protected ToggleButtonBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout buttonLayout, AppCompatTextView titleText,
      AppCompatImageView iconView, AppCompatTextView secondaryText) {
    // Reserves one observable slot, which the subclass's onFieldChange handles as slot 0.
    super(_bindingComponent, _root, 1);
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
    this.iconView = iconView;
    this.secondaryText = secondaryText;
  }

  public abstract void setChecked(boolean checked);

  public final boolean getChecked() {
    return checked;
  }
}
