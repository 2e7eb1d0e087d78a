package unnamed;

import com.accenture.myrenault.features.deletevehicle.DeleteVehicleActivity;

public abstract class DeleteVehicleActivityModule {
  /**
   * Injector subcomponent for DeleteVehicleActivity; the Builder takes the activity instance.
   */
  public interface DeleteVehicleActivitySubcomponent extends AndroidInjector<DeleteVehicleActivity> {
    abstract class Builder extends AndroidInjector.Builder<DeleteVehicleActivity> {
    }
  }
}
