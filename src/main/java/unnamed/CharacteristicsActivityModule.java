package unnamed;

import com.accenture.myrenault.features.characteristics.CharacteristicsActivity;

public abstract class CharacteristicsActivityModule {
  /**
   * Injector subcomponent for CharacteristicsActivity; the Builder takes the activity instance.
   */
  public interface CharacteristicsActivitySubcomponent extends AndroidInjector<CharacteristicsActivity> {
    abstract class Builder extends AndroidInjector.Builder<CharacteristicsActivity> {
    }
  }
}
