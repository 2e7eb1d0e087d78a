package unnamed;

public abstract class CarHeaderFragmentModule {

    /**
     * Injection subcomponent for CarHeaderFragment, with a builder for creating it.
     */
    public interface CarHeaderFragmentSubcomponent extends Injector<CarHeaderFragment> {

        abstract class Builder extends Injector.Builder<CarHeaderFragment>{}
    }
}
