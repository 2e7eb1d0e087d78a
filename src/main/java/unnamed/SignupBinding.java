/*
 * Declares the views and bound values of a sign-up form: name, email and password inputs with
 * their text-input layouts, a civility spinner, terms and offers check boxes, a create-account
 * button, and the surrounding layouts and legal text. A concrete subclass passes every view in
 * through the constructor and implements setKonfig and setAccount, which store the configuration
 * and the PersonRegistrationRequest the form is bound to. The view fields are final, so one
 * binding stays tied to one inflated layout.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.widget.ClearableTextInputEditText;
import com.accenture.bradeza.widget.binding.CivilitySpinner;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bradeza.configurator.central.model.configuration.Konfig;

public abstract class SignupBinding extends ViewDataBinding {
  public final LinearLayout dummyLayout;

  public final ImageView logoImage;

  public final ClearableTextInputEditText emailInput;

  public final ClearableTextInputEditText firstNameInput;

  public final ClearableTextInputEditText lastNameInput;

  public final TextInputEditText passwordInput;

  public final LinearLayout titleLayout;

  public final ScrollView scrollView;

  public final CoordinatorLayout coordinatorLayout;

  public final Button createAccountButton;

  public final TextView cguText;

  public final ConstraintLayout cguLayout;

  public final TextInputLayout cguInputLayout;

  public final CheckBox cguCheckBox;

  public final TextInputLayout firstNameLayout;

  public final TextInputLayout lastNameLayout;

  public final TextView legalText;

  public final TextInputLayout emailLayout;

  public final CheckBox offersNewsCheckBox;

  public final TextInputLayout passwordLayout;

  public final CivilitySpinner civilitySpinner;

  /**
   * Configuration that the subclass hands to the input validation watchers each time it changes.
   */
  protected Konfig konfig;

  protected SignupBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout dummyLayout, ImageView logoImage, ClearableTextInputEditText emailInput,
      ClearableTextInputEditText firstNameInput, ClearableTextInputEditText lastNameInput,
      TextInputEditText passwordInput, LinearLayout titleLayout, ScrollView scrollView,
      CoordinatorLayout coordinatorLayout, Button createAccountButton, TextView cguText,
      ConstraintLayout cguLayout, TextInputLayout cguInputLayout, CheckBox cguCheckBox,
      TextInputLayout firstNameLayout, TextInputLayout lastNameLayout, TextView legalText,
      TextInputLayout emailLayout, CheckBox offersNewsCheckBox, TextInputLayout passwordLayout,
      CivilitySpinner civilitySpinner) {
    // One observable slot is reserved, which the subclass uses for the account so that the
    // account's property changes reach this binding.
    super(_bindingComponent, _root, 1);
    this.dummyLayout = dummyLayout;
    this.logoImage = logoImage;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.passwordInput = passwordInput;
    this.titleLayout = titleLayout;
    this.scrollView = scrollView;
    this.coordinatorLayout = coordinatorLayout;
    this.createAccountButton = createAccountButton;
    this.cguText = cguText;
    this.cguLayout = cguLayout;
    this.cguInputLayout = cguInputLayout;
    this.cguCheckBox = cguCheckBox;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.legalText = legalText;
    this.emailLayout = emailLayout;
    this.offersNewsCheckBox = offersNewsCheckBox;
    this.passwordLayout = passwordLayout;
    this.civilitySpinner = civilitySpinner;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind, so the new configuration
   * reaches the views on the next pass.
   */
  public abstract void setKonfig(Konfig konfig);

  /**
   * Registration request the form fields are bound to in both directions; while it is null the
   * bound fields are emptied and user edits are dropped.
   */
  protected PersonRegistrationRequest account;

  /**
   * Implementations also register for the request's property changes, so changes made to it
   * elsewhere show up in the form.
   */
  public abstract void setAccount(PersonRegistrationRequest account);
}
