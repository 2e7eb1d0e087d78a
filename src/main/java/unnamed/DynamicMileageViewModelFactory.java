package unnamed;

public final class DynamicMileageViewModelFactory implements esv {
    private final ezu<DynamicMileageRepository> primaryProvider;
    private final ezu<MileageRepository2> secondaryProvider;
    private final ezu<CarRepository> dataProvider;
    private final ezu<ErrorAdapter> storageProvider;
    private final ezu<AppPreferences> settingsProvider;
    private final ezu<KamereonTokenRepository> analyticsProvider;

    /**
     * analyticsProvider supplies the KamereonTokenRepository stored in authRepository, and
     * storageProvider supplies the ErrorAdapter.
     */
    public DynamicMileageViewModelFactory(ezu<DynamicMileageRepository> primaryProvider, ezu<MileageRepository2> secondaryProvider, ezu<CarRepository> dataProvider, ezu<ErrorAdapter> storageProvider, ezu<AppPreferences> settingsProvider, ezu<KamereonTokenRepository> analyticsProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.dataProvider = dataProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Four dependencies go through the constructor; prefs and authRepository are set afterwards,
     * so they are still unset while the constructor runs.
     */
    @Override
    public final Object get() {
        DynamicMileageViewModel instance =
                new DynamicMileageViewModel(primaryProvider.get(), secondaryProvider.get(), dataProvider.get(), storageProvider.get());
        instance.prefs = settingsProvider.get();
        instance.authRepository = analyticsProvider.get();
        return instance;
    }

}
