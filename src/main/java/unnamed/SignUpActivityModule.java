/*
 * Dagger Android holder declaring the SignUpActivity injector subcomponent and its abstract
 * builder.
 */
package unnamed;

import com.accenture.myrenault.activities.signup.SignUpActivity;
import dagger.android.AndroidInjector;

public abstract class SignUpActivityModule {
  public interface SignUpActivitySubcomponent extends AndroidInjector<SignUpActivity> {
    abstract class Builder extends AndroidInjector.Builder<SignUpActivity> {
    }
  }
}
