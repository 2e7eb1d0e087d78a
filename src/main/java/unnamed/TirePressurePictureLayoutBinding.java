/*
 * Holds the views of a tire pressure picture, along with the TirePressure and unit label
 * variables. The views are two included left/right tire bindings, a car top image and a status
 * text. The subclass feeds values into the nested tire bindings and runs them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TirePressurePictureLayoutBinding extends ViewDataBinding {

  public final TirePressureLeftRightBinding leftTire;
  public final TirePressureLeftRightBinding rightTire;
  public final AppCompatImageView carTopView;
  public final TextView statusText;
  protected TirePressure tirePressure;
  protected String unitLabel;

  protected TirePressurePictureLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      TirePressureLeftRightBinding leftTire, TirePressureLeftRightBinding rightTire,
      AppCompatImageView carTopView, TextView statusText) {
    // Reserves three observable slots; the subclass's onFieldChange treats slot 0 as the
    // TirePressure and slots 1 and 2 as the left and right tires.
    super(_bindingComponent, _root, 3);
    this.leftTire = leftTire;
    setContainedBinding(this.leftTire);
    this.rightTire = rightTire;
    setContainedBinding(this.rightTire);
    this.carTopView = carTopView;
    this.statusText = statusText;
  }

  public abstract void setTirePressure(TirePressure tirePressure);

  public abstract void setUnitLabel(String unitLabel);
}
