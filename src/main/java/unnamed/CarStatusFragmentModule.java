package unnamed;

public abstract class CarStatusFragmentModule {

  /**
   * Injection subcomponent for CarStatusFragment, with a builder for creating it.
   */
  public interface CarStatusFragmentSubcomponent extends Injector<CarStatusFragment> {

    abstract class Builder extends Injector.Builder<CarStatusFragment>{}
  }
}
