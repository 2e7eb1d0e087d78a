/*
 * Dagger Android holder that declares a subcomponent injecting DetailedInformationActivity, with
 * the abstract builder that creates this injector.
 */
package unnamed;

import com.accenture.myrenault.features.navigation.tripInformation.DetailedInformationActivity;
import dagger.android.AndroidInjector;

public abstract class DetailedInformationActivityModule {
  public interface DetailedInformationActivitySubcomponent extends AndroidInjector<DetailedInformationActivity> {
    abstract class Builder extends AndroidInjector.Builder<DetailedInformationActivity> {
    }
  }
}
