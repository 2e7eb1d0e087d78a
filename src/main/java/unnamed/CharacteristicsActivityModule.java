/*
 * Dagger Android holder that declares a subcomponent injecting CharacteristicsActivity, with the
 * abstract builder for that injector.
 */
package unnamed;

import com.accenture.bradeza.features.characteristics.CharacteristicsActivity;
import dagger.android.AndroidInjector;

public abstract class CharacteristicsActivityModule {
  public interface CharacteristicsActivitySubcomponent extends AndroidInjector<CharacteristicsActivity> {
    abstract class Builder extends AndroidInjector.Builder<CharacteristicsActivity> {
    }
  }
}
