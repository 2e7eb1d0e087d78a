/*
 * Dagger factory that builds a CarDataRepository from eight providers. The cockpit repository, the
 * cockpit DAO, the Kamereon repository and the SRP service feed the constructor. The cache, the
 * token repository, the preferences and the location DAO are then assigned to fields. Each call to
 * get creates a new repository and pulls one value from every provider.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarSessionFactory implements Factory {
    /**
     * Providers are held rather than values, so each get resolves its dependencies when it is
     * called, whatever scope each binding has.
     */
    private final Provider<CockpitRepository> cockpitRepository;
    private final Provider<CockpitDao> cockpitDao;
    private final Provider<KamereonRepository> kamereonRepository;
    private final Provider<SrpService> srpApi;
    private final Provider<Cache> cache;
    private final Provider<KamereonTokenRepository> tokenRepository;
    private final Provider<AppPreferences> preferences;
    private final Provider<CarLocationDao> locationDao;

    public CarSessionFactory(Provider<CockpitRepository> cockpitRepository, Provider<CockpitDao> cockpitDao, Provider<KamereonRepository> kamereonRepository, Provider<SrpService> srpApi, Provider<Cache> cache, Provider<KamereonTokenRepository> tokenRepository, Provider<AppPreferences> preferences, Provider<CarLocationDao> locationDao) {
        this.cockpitRepository = cockpitRepository;
        this.cockpitDao = cockpitDao;
        this.kamereonRepository = kamereonRepository;
        this.srpApi = srpApi;
        this.cache = cache;
        this.tokenRepository = tokenRepository;
        this.preferences = preferences;
        this.locationDao = locationDao;
    }

    @Override
    public final Object get() {
        // Each provider's get is called once per call, in declaration order.
        // Only the first four dependencies go through the constructor. The rest are set as fields
        // afterwards, so the constructor cannot use them.
        CarDataRepository carDataRepository = new CarDataRepository(this.cockpitRepository.get(), this.cockpitDao.get(), this.kamereonRepository.get(), this.srpApi.get());
        carDataRepository.cache = this.cache.get();
        carDataRepository.authRepository = this.tokenRepository.get();
        carDataRepository.preferencesManager = this.preferences.get();
        carDataRepository.carLocationDao = this.locationDao.get();
        return carDataRepository;
    }
}
