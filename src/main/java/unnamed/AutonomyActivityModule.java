package unnamed;

import com.accenture.myrenault.features.autonomy.AutonomyActivity;

public abstract class AutonomyActivityModule {
  /**
   * Injector subcomponent for AutonomyActivity; the Builder takes the activity instance.
   */
  public interface AutonomyActivitySubcomponent extends AndroidInjector<AutonomyActivity> {
    abstract class Builder extends AndroidInjector.Builder<AutonomyActivity> {
    }
  }
}
