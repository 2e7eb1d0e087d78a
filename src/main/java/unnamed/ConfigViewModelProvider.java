package unnamed;

public final class ConfigViewModelProvider implements esv {

    private final ezu<CarRepository> sourceProvider ;
    private final ezu<CarDataRepository> configProvider;

    public ConfigViewModelProvider (ezu<CarRepository> sourceProvider, ezu<CarDataRepository> configProvider){
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;

    }
    /**
     * Each call builds a new ConfigViewModel; sourceProvider fills carRepository and
     * configProvider fills carDataRepository, both after construction.
     */
    @Override
    public final Object get() {
        ConfigViewModel instance  = new ConfigViewModel();
        instance.carRepository = sourceProvider.get();
        instance.carDataRepository = configProvider.get();
        return instance;

    }
}
