/*
 * Dagger Android holder declaring the DealersActivity injector subcomponent and its abstract
 * builder.
 */
package unnamed;

import com.accenture.myrenault.features.navigation.dealers.DealersActivity;
import dagger.android.AndroidInjector;

public abstract class DealersActivityModule {
  public interface DealersActivitySubcomponent extends AndroidInjector<DealersActivity> {
    abstract class Builder extends AndroidInjector.Builder<DealersActivity> {
    }
  }
}
