/*
 * Declares the profile edition views, including the included fields binding, and the two variables
 * that subclasses forward to it.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.bradeza.configurator.central.model.configuration.Konfig;
import androidx.databinding.DataBindingComponent;

public abstract class ProfileEditBindingBase extends ViewDataBinding {
  // views
  public final AppCompatImageButton backButton;

  public final TextView activityTitle;

  public final TextView recordTitle;

  public final LinearLayout container;

  public final ProfileEditFieldsBinding fieldsInclude;

  // variables
  protected PersonBoundView profileEdit;

  protected Konfig konfig;

  protected ProfileEditBindingBase(DataBindingComponent bindingComponent, View root, LinearLayout container, ProfileEditFieldsBinding fieldsInclude, AppCompatImageButton backButton, TextView activityTitle, TextView recordTitle) {
    // Two observable local fields are declared; ActivityProfileEdition2Binding handles slots 0 and
    // 1 in onFieldChange.
    super(bindingComponent, root, 2);
    this.container = container;
    this.fieldsInclude = fieldsInclude;
    // Links the include to this binding, so the include's rebind requests go through this one.
    setContainedBinding(this.fieldsInclude);
    this.backButton = backButton;
    this.activityTitle = activityTitle;
    this.recordTitle = recordTitle;
  }

  public abstract void setProfileEdit(PersonBoundView profileEdit);

  public abstract void setKonfig(Konfig konfig);

}
