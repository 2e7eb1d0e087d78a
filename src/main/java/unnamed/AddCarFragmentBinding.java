/*
 * Abstract base holding the ten views of the add-a-car page as public final fields, assigned once
 * from the arguments a subclass passes after locating the views. It declares no variables and no
 * observed fields, so subclasses carry the rebind logic while callers reach the widgets, such as
 * the VIN and registration inputs, through these fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.ui.MyrRoundedButton;
import com.accenture.bradeza.ui.PoweredEdit;
import com.google.android.material.textfield.TextInputLayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Views of the add-a-car page (fragment_add_car): the header image, the VIN/registration switch,
 * the two input fields with their hint texts and the submit button. No variables.
 */
public abstract class AddCarFragmentBinding extends ViewDataBinding {
  public final ImageView headerImage;
  public final LinearLayout switchContainer;
  public final SwitchButton vinRegSwitch;
  public final TextInputLayout vinLayout;
  public final PoweredEdit vinInput;
  public final TextView vinHintView;
  public final TextInputLayout regLayout;
  public final PoweredEdit regInput;
  public final TextView regHintView;
  public final MyrRoundedButton submitButton;

  protected AddCarFragmentBinding(DataBindingComponent bindingComponent, View root, ImageView headerImage,
      LinearLayout switchContainer, SwitchButton vinRegSwitch, TextInputLayout vinLayout, PoweredEdit vinInput,
      TextView vinHintView, TextInputLayout regLayout, PoweredEdit regInput, TextView regHintView,
      MyrRoundedButton submitButton) {
    // The 0 tells ViewDataBinding that this binding listens to no observable fields.
    super(bindingComponent, root, 0);
    // Arguments are stored as given with no null check, so each field holds exactly what the
    // subclass passed.
    this.headerImage = headerImage;
    this.switchContainer = switchContainer;
    this.vinRegSwitch = vinRegSwitch;
    this.vinLayout = vinLayout;
    this.vinInput = vinInput;
    this.vinHintView = vinHintView;
    this.regLayout = regLayout;
    this.regInput = regInput;
    this.regHintView = regHintView;
    this.submitButton = submitButton;
  }
}
