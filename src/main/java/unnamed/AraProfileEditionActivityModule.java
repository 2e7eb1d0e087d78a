/*
 * Dagger Android holder that declares a subcomponent injecting AraProfileEditionActivity, along
 * with the abstract builder that creates this injector.
 */
package unnamed;

import com.accenture.myrenault.features.profileinfo.AraProfileEditionActivity;
import dagger.android.AndroidInjector;

public abstract class AraProfileEditionActivityModule {
  public interface AraProfileEditionActivitySubcomponent extends AndroidInjector<AraProfileEditionActivity> {
    abstract class Builder extends AndroidInjector.Builder<AraProfileEditionActivity> {
    }
  }
}
