package unnamed;

/**
 * Presenter Factory Class
 */

public final class PresenterFactory implements esv {
    private final ezu<CarDataRepository> configProvider;
    private final ezu<CarRepository> sourceProvider;

    public PresenterFactory(ezu<CarDataRepository> configProvider, ezu<CarRepository> sourceProvider) {
        this.configProvider = configProvider;
        this.sourceProvider = sourceProvider;
    }

    /**
     * Builds a new Presenter on every call, passing the config repository first and then the car
     * repository.
     */
    @Override
    public final Object get() {
        return new Presenter(configProvider.get(), sourceProvider.get());
    }
}
