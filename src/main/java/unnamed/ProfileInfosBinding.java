package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the profile tab's binding (fragment_tab_profile_infos): the person's fields, bound from
 * the person variable, and the e-mail, password and log-out rows included from generic_item_line.
 */
public abstract class ProfileInfosBinding extends ViewDataBinding {
  // views
  public final ContentTabBinding emailItem;

  public final ContentTabBinding passwordItem;

  public final ContentTabBinding logoutItem;

  // variables
  protected PersonBoundView person;

  protected ProfileInfosBinding(DataBindingComponent bindingComponent, View root, ContentTabBinding emailItem, ContentTabBinding passwordItem, ContentTabBinding logoutItem) {
    super(bindingComponent, root, 0);
    this.emailItem = emailItem;
    setContainedBinding(this.emailItem);
    this.passwordItem = passwordItem;
    setContainedBinding(this.passwordItem);
    this.logoutItem = logoutItem;
    setContainedBinding(this.logoutItem);
  }

  public abstract void setPerson(PersonBoundView person);
}
