/*
 * Dagger Android holder that declares a subcomponent injecting DeleteAccountActivity, with the
 * abstract builder for that injector.
 */
package unnamed;

import com.accenture.myrenault.features.profilesettings.deleteaccount.DeleteAccountActivity;
import dagger.android.AndroidInjector;

public abstract class DeleteAccountActivityModule {
  public interface DeleteAccountActivitySubcomponent extends AndroidInjector<DeleteAccountActivity> {
    abstract class Builder extends AndroidInjector.Builder<DeleteAccountActivity> {
    }
  }
}
