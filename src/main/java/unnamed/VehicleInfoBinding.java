/*
 * Abstract data-binding base for a vehicle information layout. It exposes the text views, rows,
 * icons, spinner and toolbar as public final fields, together with the bound car model that a
 * subclass stores through setVehicleInfo.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class VehicleInfoBinding extends ViewDataBinding {
  public final TextView footerText;

  public final LinearLayout firstRow;

  public final TextView statusText;

  public final TextView subtitleText;

  public final TextView valueText;

  public final TextView titleText;

  public final ImageView rightIcon;

  public final Toolbar toolbar;

  public final ImageView leftIcon;

  public final LinearLayout secondRow;

  public final ImageView iconView;

  public final AppCompatSpinner spinner;

  protected BoundCar vehicleInfo;

  /**
   * Parameter order is not field order. Callers pass footer, first row, status, second row,
   * subtitle, value, right icon, spinner, title, left icon, icon and toolbar, in that sequence.
   */
  protected VehicleInfoBinding(DataBindingComponent bindingComponent, View root_,
      TextView footerText, LinearLayout firstRow, TextView statusText, LinearLayout secondRow,
      TextView subtitleText, TextView valueText, ImageView rightIcon, AppCompatSpinner spinner,
      TextView titleText, ImageView leftIcon, ImageView iconView, Toolbar toolbar) {
    // One observable local field is reserved for change tracking.
    super(bindingComponent, root_, 1);
    this.footerText = footerText;
    this.firstRow = firstRow;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.titleText = titleText;
    this.rightIcon = rightIcon;
    this.toolbar = toolbar;
    this.leftIcon = leftIcon;
    this.secondRow = secondRow;
    this.iconView = iconView;
    this.spinner = spinner;
  }

  /**
   * Returns whatever the subclass setter last stored, or null before any set.
   */
  public BoundCar getVehicleInfo() {
    return vehicleInfo;
  }

  public abstract void setVehicleInfo(BoundCar vehicleInfo);
}
