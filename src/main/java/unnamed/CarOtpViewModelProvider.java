package unnamed;

/**
 * Provides the CarOtpViewModel when injected.
 **/


public final class CarOtpViewModelProvider implements esv {
  private final ezu<CarRepository> sourceProvider;

  public CarOtpViewModelProvider(ezu<CarRepository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Builds a new CarOtpViewModel on every call, and sets the repository field after construction.
   */
  @Override
  public final Object get() {
    CarOtpViewModel instance = new CarOtpViewModel();
    instance.carRepository = sourceProvider.get();
    return instance;
  }

}
