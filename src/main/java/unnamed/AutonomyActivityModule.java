/*
 * Dagger Android holder declaring the AutonomyActivity injector subcomponent and its abstract
 * builder.
 */
package unnamed;

import com.accenture.bradeza.features.autonomy.AutonomyActivity;
import dagger.android.AndroidInjector;

public abstract class AutonomyActivityModule {
  public interface AutonomyActivitySubcomponent extends AndroidInjector<AutonomyActivity> {
    abstract class Builder extends AndroidInjector.Builder<AutonomyActivity> {
    }
  }
}
