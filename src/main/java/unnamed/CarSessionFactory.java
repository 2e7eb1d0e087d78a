package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CarDataRepository on every get call.
 */
public final class CarSessionFactory implements Factory {
    private final Provider<CockpitRepository> carRepository;
    private final Provider<CockpitDao> cockpitDao;
    private final Provider<KamereonRepository> tripDao;
    private final Provider<SrpService> srpApi;
    private final Provider<Cache> endpointProvider;
    private final Provider<KamereonTokenRepository> sessionStore;
    private final Provider<AppPreferences> contextProvider;
    private final Provider<CarLocationDao> locationDao;

    public CarSessionFactory(Provider<CockpitRepository> provider, Provider<CockpitDao> provider2, Provider<KamereonRepository> provider3, Provider<SrpService> provider4, Provider<Cache> provider5, Provider<KamereonTokenRepository> provider6, Provider<AppPreferences> provider7, Provider<CarLocationDao> provider8) {
        this.carRepository = provider;
        this.cockpitDao = provider2;
        this.tripDao = provider3;
        this.srpApi = provider4;
        this.endpointProvider = provider5;
        this.sessionStore = provider6;
        this.contextProvider = provider7;
        this.locationDao = provider8;
    }

    @Override
    public final Object get() {
        // Each provider's get is called once per call, in declaration order.
        Provider<CockpitRepository> provider = this.carRepository;
        Provider<CockpitDao> provider2 = this.cockpitDao;
        Provider<KamereonRepository> provider3 = this.tripDao;
        Provider<SrpService> provider4 = this.srpApi;
        Provider<Cache> provider5 = this.endpointProvider;
        Provider<KamereonTokenRepository> provider6 = this.sessionStore;
        Provider<AppPreferences> provider7 = this.contextProvider;
        Provider<CarLocationDao> provider8 = this.locationDao;
        // Only the first four dependencies go through the constructor. The rest are set as fields
        // afterwards, so the constructor cannot use them.
        CarDataRepository carDataRepository = new CarDataRepository(provider.get(), provider2.get(), provider3.get(), provider4.get());
        carDataRepository.cache = provider5.get();
        carDataRepository.authRepository = provider6.get();
        carDataRepository.preferencesManager = provider7.get();
        carDataRepository.carLocationDao = provider8.get();
        return carDataRepository;
    }
}
