package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradeza.configurator.central.model.configuration.Konfig;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the profile edit form's binding (profile_edition_fields2): first name, last name and
 * phone bound both ways to the personalInfo variable and checked with the konfig's rules, and the
 * container of the address fragment.
 */
public abstract class ProfileEditFieldsBinding extends ViewDataBinding {
  // views
  public final TextView fieldsTitle;

  public final TextInputLayout firstNameInput;

  public final TextInputLayout lastNameInput;

  public final TextInputLayout phoneInput;

  public final FrameLayout fragmentPostcode;

  // variables
  protected PersonBoundView personalInfo;

  protected Konfig konfig;

  protected ProfileEditFieldsBinding(DataBindingComponent bindingComponent, View root, TextView fieldsTitle, TextInputLayout firstNameInput, TextInputLayout lastNameInput, TextInputLayout phoneInput, FrameLayout fragmentPostcode) {
    super(bindingComponent, root, 0);
    this.fieldsTitle = fieldsTitle;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.phoneInput = phoneInput;
    this.fragmentPostcode = fragmentPostcode;
  }

  public abstract void setPersonalInfo(PersonBoundView personalInfo);

  public abstract void setKonfig(Konfig konfig);
}
