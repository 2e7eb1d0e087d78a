/*
 * Dagger Android holder that declares a subcomponent injecting ChangePasswordActivity, with the
 * abstract builder for that injector.
 */
package unnamed;

import com.accenture.bradeza.features.changepassword.ChangePasswordActivity;
import dagger.android.AndroidInjector;

public abstract class ChangePasswordActivityModule {
  public interface ChangePasswordActivitySubcomponent extends AndroidInjector<ChangePasswordActivity> {
    abstract class Builder extends AndroidInjector.Builder<ChangePasswordActivity> {
    }
  }
}
