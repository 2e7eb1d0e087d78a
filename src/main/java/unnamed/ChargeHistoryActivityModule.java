/*
 * Dagger Android holder that declares the ChargeHistoryActivity injector subcomponent and its
 * abstract builder.
 */
package unnamed;

import com.pelderio.batteryui.history.ChargeHistoryActivity;
import dagger.android.AndroidInjector;

public abstract class ChargeHistoryActivityModule {
  public interface ChargeHistoryActivitySubcomponent extends AndroidInjector<ChargeHistoryActivity> {
    abstract class Builder extends AndroidInjector.Builder<ChargeHistoryActivity> {
    }
  }
}
