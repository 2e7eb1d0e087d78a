/*
 * Dagger Android holder that declares the DeleteVehicleActivity injector subcomponent and its
 * abstract builder.
 */
package unnamed;

import com.accenture.bradeza.features.deletevehicle.DeleteVehicleActivity;
import dagger.android.AndroidInjector;

public abstract class DeleteVehicleActivityModule {
  public interface DeleteVehicleActivitySubcomponent extends AndroidInjector<DeleteVehicleActivity> {
    abstract class Builder extends AndroidInjector.Builder<DeleteVehicleActivity> {
    }
  }
}
