/*
 * Dagger factory that builds a new CarOtpViewModel on each get() and sets its carRepository field
 * from the provider, which is asked once per call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the CarOtpViewModel when injected.
 **/


public final class CarOtpViewModelProvider implements Factory {
  private final Provider<CarRepository> sourceProvider;

  public CarOtpViewModelProvider(Provider<CarRepository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public final Object get() {
    CarOtpViewModel instance = new CarOtpViewModel();
    instance.carRepository = sourceProvider.get();
    return instance;
  }

}
