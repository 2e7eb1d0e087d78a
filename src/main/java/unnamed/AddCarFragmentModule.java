package unnamed;

public abstract class AddCarFragmentModule {

  /**
   * Injection subcomponent for AddCarFragment, with a builder for creating it.
   */
  public interface AddCarFragmentSubcomponent extends Injector<AddCarFragment> {
    public abstract class Builder extends Injector.Builder<AddCarFragment> {

    }
  }
}
