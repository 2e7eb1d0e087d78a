/*
 * Creates a SendToCarViewModel without constructor arguments, then assigns its repository, a
 * CarDataRepository, and its genericErrorConverter, typed for send-to-car resource results, from
 * two providers; each get() yields a new view model.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import renault.glue.kamareon.models.Kamereon2Resource;
import renault.glue.kamareon.models.srp.SendToCarAttributes;

public final class SendToCarFactory implements Factory {
  private final Provider<CarDataRepository> serviceProvider;

  private final Provider<DefaultErrorConverter<Kamereon2Resource<SendToCarAttributes>>> resourceProvider;

  public SendToCarFactory(
      Provider<CarDataRepository> serviceProvider,
      Provider<DefaultErrorConverter<Kamereon2Resource<SendToCarAttributes>>> resourceProvider) {
    this.serviceProvider = serviceProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public final Object get() {
    // Both fields stay unset until the two assignments below have run.
    SendToCarViewModel instance = new SendToCarViewModel();

    instance.repository = serviceProvider.get();
    instance.genericErrorConverter = resourceProvider.get();

    return instance;
  }
}
