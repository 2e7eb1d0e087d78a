/*
 * Builds the app's object graph. `initialize` and `profile` assign providers for preferences,
 * build variant, network, account, car, gateway, profile, maps and maintenance services. They also
 * fill one map from view model class to provider, and a single ViewModelFactory later serves that
 * map. Screens and fragments are filled by dagger-android dispatchers whose maps, from
 * `injectors()` and `fragmentInjectors()`, pair each class with a lambda that sets its fields.
 * Neither `initialize` nor `profile` calls `get` on any provider, so the stored config is read
 * only when a provider first runs. `wording()` reads its stored state at each use; `konfig()`
 * reads at each call, and fields keep the reference from injection. `build()` needs the
 * Application first.
 */
package unnamed;

import com.accenture.bradeza.features.accesspairing.PairCheckActivity;
import com.accenture.bradeza.features.accesspairing.PairingConnectZeActivity;
import com.accenture.bradeza.features.accesspairing.PairingPresentationActivity;
import com.accenture.bradeza.features.accesspairing.ivi.IviConnectionSuccessActivity;
import com.accenture.bradeza.features.accesspairing.ivi.PairingConnectIviActivity;
import com.accenture.bradeza.features.accesspairing.ze.ZeConnectionSuccessActivity;
import com.accenture.bradeza.features.initpin.InitPinActivity;
import com.accenture.bradeza.features.initpin.InitPinPresentationActivity;
import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.accenture.bradeza.CustomApplication;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.bradeza.services.KamereonAuthWorker;
import com.accenture.myrenault.features.staticmaintenance.StaticMaintenanceActivity;
import com.accenture.myrenault.features.hornlights.HornLightPageActivity;
import com.accenture.myrenault.features.remotecharge.RemoteChargeActivity;
import com.accenture.myrenault.features.remotelockunlock.RemoteLockUnlockActivity;
import com.pelderio.batteryui.history.ChargeHistoryActivity;
import com.pelderio.batteryui.history.MonthlyDetailFragment;
import renault.glue.kamareon.KamareonDatabase;
import com.accenture.bradeza.features.mileage.MileageActivity;
import com.accenture.bradeza.features.mileage.history.TripHistoryActivity;
import com.accenture.bradeza.features.autonomy.AutonomyActivity;
import renault.glue.kamareon.KamareonDatabase;
import com.accenture.bradeza.activities.EcoAdvicesActivity;
import renault.glue.kamareon.network.kamareon.RxKamareonEndpointInterface;
import com.accenture.bradeza.features.navigation.tripdetails.TripDetailsActivity;
import com.accenture.myrenault.features.navigation.search.CustomPlaceAutocompleteFragment;
import com.accenture.myrenault.features.navigation.search.SearchActivity;
import com.accenture.myrenault.features.smartrouteplanner.onboarding.OnBoardingActivity;
import com.google.android.gms.location.LocationServices;
import com.accenture.bradeza.features.unloggedhome.LoginActivity;
import com.accenture.myrenault.activities.signup.SignUpActivity;
import com.accenture.myrenault.activities.splashscreen.SplashScreenActivity;
import com.accenture.myrenault.features.signin.SignInActivity;
import com.accenture.myrenault.features.signin.SignInViewModel;
import com.bradeza.configurator.central.model.configuration.Konfig;
import com.bradeza.configurator.central.model.configuration.TargetApi;
import com.bradeza.offerrepo.OfferRepository;
import com.pelderio.carrepo.network.StaticMaintenanceService;
import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;
import com.pelderio.authentication.kamereon.RxAuthEndpointInterface;
import com.pelderio.shared.network.NetworkMonitor;

import com.pelderio.carrepo.CarsDatabase;
import com.accenture.bradeza.features.carmileage.StaticMileageFragment;
import com.accenture.bradeza.fragments.carstatus.ChargeScheduleFragment;
import com.accenture.bradeza.fragments.carstatus.HvacFragment;
import com.accenture.bradeza.ui.refresh.RefreshManager;
import com.pelderio.carrepo.network.MileageEndPointInterface;
import com.accenture.bradeza.features.changepassword.ChangePasswordActivity;
import com.accenture.myrenault.features.profilesettings.LegalInfoActivity;
import com.accenture.myrenault.features.profilesettings.deleteaccount.DeleteAccountActivity;
import com.accenture.myrenault.features.profileinfo.AraProfileEditionActivity;
import com.pelderio.carrepo.network.CarsEndpointInterface;
import com.pelderio.authentication.kamereon.RxAuthEndpointInterface;
import renault.glue.kamareon.network.remoteservices.RxWiredKamereonEndpointInterface;
import com.pelderio.contractrepo.ContractDatabase;
import com.pelderio.maintenancerepo.MaintenanceDatabase;
import com.pelderio.personrepo.PersonsDatabase;
import com.pelderio.personrepo.network.RxWiredEndpointInterface;
import com.pelderio.carrepo.network.CancellationRefEndpointInterface;

import offerrepo.OffersDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import com.accenture.myrenault.features.navigation.charginspot.ChargingSpotActivity;
import com.accenture.myrenault.features.navigation.charginspot.ChargingSpotFilterActivity;
import com.accenture.myrenault.features.navigation.dealers.DealersActivity;
import com.accenture.myrenault.features.navigation.gas.GasActivity;
import com.accenture.myrenault.features.navigation.search.CustomPlaceAutocompleteFragment;
import com.accenture.myrenault.features.navigation.tripInformation.DetailedInformationActivity;
import com.pelderio.carrepo.network.dealers.dealerships.DealersEndpointInterface;
import com.pelderio.carrepo.network.dealers.favorites.FavoriteDealersEndpointInterface;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

/**
 * Written by hand in the form Dagger generates (no annotation processor in this build): the
 * application's graph, built from the in-tree factories and providers. Singletons are held in
 * DoubleCheck providers. Screens are injected through dagger-android: {@link #injectors()} maps
 * each screen class to the injector that fills its fields; a screen comes in with one entry there.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Holds the Application given to the Builder; every context, database and binder in the graph
     * is reached through it.
     */
    private Provider<Application> applicationProvider;
    /**
     * Null until `activityLayoutBinder()` first runs; from then on every caller gets this one
     * instance.
     */
    private ActivityLayoutBinder activityLayoutBinder;
    private Provider<Context> contextProvider;
    /**
     * Unscoped: each `get` calls `AppPreferences.getInstance` again with the current application
     * context.
     */
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<BuildVariantStore> buildVariantStoreProvider;
    private Provider<NetworkMonitor> networkMonitorProvider;
    /**
     * Raw CruSupport provider backed by one SecurityInfoStore; it is handed to ContextFactory to
     * build the PhoneVerifier.
     */
    private Provider<CruSupport> cruSupportProvider;
    private Provider<PhoneVerifier> phoneVerifierProvider;
    private Provider<RootDetectionFacade> rootDetectionFacadeProvider;
    private Provider<ConfigRepository> configRepositoryProvider;
    private Provider<GigyaApiService> gigyaApiServiceProvider;
    private Provider<CarApiService> carApiServiceProvider;
    private Provider<CarRepository> carRepositoryProvider;
    private Provider<CarListManager> carListManagerProvider;
    private Provider<AppDatabases> appDatabasesProvider;
    private Provider<StaticMaintenanceRepository2> staticMaintenanceRepositoryProvider;
    /**
     * Serves the single ViewModelFactory over the view model map filled in `initialize` and
     * `profile`.
     */
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private Provider<MapsRepository> mapsRepositoryProvider;
    private Provider<PersonService> personServiceProvider;
    private Provider<PersonRepository> personRepositoryProvider;
    /**
     * Unscoped: each `get` builds a new DispatchingAndroidInjector over a freshly built screen
     * map.
     */
    private Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;
    private Provider<CarDataRepository> carDataRepositoryProvider;
    // SCOPE car: the car gateway's token and repositories, for the car tab's fragments
    private Provider<KamereonTokenRepository> carTokenRepositoryProvider;
    /**
     * Set in `initialize` to the scoped gateway repository provider, so CarStatusFragment gets the
     * same instance the car view models use.
     */
    private Provider<KamareonRepository> carKamareonRepositoryProvider;

    /**
     * Private: instances come only from `Builder.build()`, which has already checked that an
     * application was given.
     */
    private DaggerAppComponent(Application application) {
        initialize(application);
    }

    /**
     * Each call returns a new Builder; `application(...)` must be called before `build()`.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Only assigns providers and fills the view model map; no provider's `get` is called here, so
     * nothing reads the stored config, the wording or a database while this runs.
     */
    private void initialize(Application application) {
        // InstanceFactory hands back the same Application at every `get`.
        applicationProvider = InstanceFactory.create(application);
        // Resolved at each `get` rather than cached; every context-based provider below goes
        // through it.
        contextProvider = () -> applicationProvider.get().getApplicationContext();
        appPreferencesProvider = () -> AppPreferences.getInstance(contextProvider.get());
        // DoubleCheck runs the lambda once, at the first `get`, and returns that same store
        // afterwards; the build country and language used across the graph come from it.
        buildVariantStoreProvider = DoubleCheck.provider(() -> new BuildVariantStore(appPreferencesProvider.get()));
        // One network monitor for the graph; every web service factory call below is given this
        // instance.
        networkMonitorProvider = DoubleCheck.provider(() -> new ContextNetworkMonitor(contextProvider.get()));
        // The CruSupport is a SecurityInfoStore built over the app preferences and the shared
        // Moshi instance, created once.
        cruSupportProvider = DoubleCheck.provider(() -> new SecurityInfoStore(appPreferencesProvider.get(), MoshiHolder.getMoshi()));
        // Unscoped PhoneVerifier from ContextFactory, fed with the context and the CruSupport
        // store; the scoped RootDetectionFacade asks for it only at its own first build.
        phoneVerifierProvider = new ContextFactory(contextProvider, cruSupportProvider);
        rootDetectionFacadeProvider = DoubleCheck.provider(() -> new RootDetectionFacade(phoneVerifierProvider.get()));
        // Gives a fresh ConfigRepository2, with its own configuration endpoint, each time a
        // ConfService is built.
        Provider<ConfigRepository2> configFilesProvider = () -> new ConfigRepository2(
                RxConfigurationEndpointInterface.create(), buildVariantStoreProvider.get());
        // SurveyServiceFactory receives suppliers, not instances; DoubleCheck makes its `get()`
        // run once, and that result is cast to ConfigRepository.
        configRepositoryProvider = DoubleCheck.provider(() -> (ConfigRepository) new SurveyServiceFactory(
                contextProvider, () -> new ConfService(configFilesProvider.get()),
                () -> new ConfDao(contextProvider.get()), () -> new WordingDao(contextProvider.get())).get());
        // One account API service, shared by every web service factory call, the splash, sign-in
        // and profile screens, and the token provider of CarStatusFragment.
        gigyaApiServiceProvider = DoubleCheck.provider(() -> new GigyaApiService(contextProvider.get(), networkMonitorProvider.get()));

        // Two layers: DoubleCheck keeps one proxy, and `onFirstCall` delays building
        // WiredCarApiService until a method is first called on that proxy. Only then is the wired
        // server read from the stored config.
        carApiServiceProvider = DoubleCheck.provider(() -> onFirstCall(CarApiService.class,
                () -> new WiredCarApiService(WebServiceFactory.makeMoshiWebService(contextProvider.get(), networkMonitorProvider.get(),
                        CarsEndpointInterface.class, gigyaApiServiceProvider.get(), null), buildVariantStoreProvider.get(), konfig().getServers().getWired())));
        // One CarRepository over the lazy car API proxy and the car DAO of CarsDatabase.
        carRepositoryProvider = DoubleCheck.provider(() -> new CarRepository(carApiServiceProvider.get(),
                CarsDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get()).carDao()));
        // One car list manager over prefs and the scoped car repository; the application, many
        // screens and fragments hold it.
        carListManagerProvider = DoubleCheck.provider(() -> new CarListManager(appPreferencesProvider.get(), carRepositoryProvider.get()));

        // The car gateway: its token of the account (KamereonTokenRepository) and its readings and actions.
        Provider<KamereonAuthApi> kamereonAuthApiProvider = DoubleCheck.provider(() -> {
            // Scoped auth API. The wired target, prefs, build country and auth endpoint are read
            // at its first `get`, so the config must be stored by then; no proxy defers it as for
            // the car API.
            KamereonAuthApi auth = new KamereonAuthApi();
            auth.wiredApi = konfig().getServers().getWired();
            auth.prefs = appPreferencesProvider.get();
            auth.country = buildVariantStoreProvider.get().getBuildCountry();
            auth.rxAuthEndpointInterface = WebServiceFactory.makeMoshiWebService(contextProvider.get(), networkMonitorProvider.get(),
                    RxAuthEndpointInterface.class, gigyaApiServiceProvider.get(), null);
            return auth;
        });
        // One token repository for the graph: HvacViewModel, CarDataRepository, DynamicMileage's
        // factory and CarStatusFragment's RefreshManager all receive this instance.
        Provider<KamereonTokenRepository> kamereonTokenRepositoryProvider = DoubleCheck.provider(() -> {
            KamereonTokenRepository tokens = new KamereonTokenRepository();
            tokens.preferencesManager = appPreferencesProvider.get();
            tokens.authAPIService = kamereonAuthApiProvider.get();
            return tokens;
        });
        // Made once while `initialize` runs and captured by the lambda below; its method is called
        // only when the gateway repository is first built.
        KamereonServiceProvider kamereonServices = new KamereonServiceProvider();
        // Scoped gateway repository. ServicesFactory gets four inputs: a supplier of the service
        // from KamereonServiceProvider (network monitor, scoped auth API, prefs), a supplier of
        // the wired gateway endpoint, the prefs provider, and a supplier of the config's wired
        // target. Its `get()` result is cast once.
        Provider<KamereonRepository> kamereonRepositoryProvider = DoubleCheck.provider(() -> (KamereonRepository) new ServicesFactory(
                () -> kamereonServices.provideKamereonBffService$kamareon_prodCroatiaRelease(networkMonitorProvider.get(),
                        kamereonAuthApiProvider.get(), appPreferencesProvider.get()),
                () -> WebServiceFactory.makeMoshiWebService(contextProvider.get(), networkMonitorProvider.get(),
                        RxWiredKamereonEndpointInterface.class, gigyaApiServiceProvider.get(), null),
                appPreferencesProvider, () -> konfig().getServers().getWired()).get());
        // Scoped AppDatabases over the five per-feature databases. Screens hold it under names
        // such as appCleaner, dbCleaner, sessionManager or clearAllUseCase.
        appDatabasesProvider = DoubleCheck.provider(() -> (AppDatabases) new DatabaseModuleFactory(
                () -> CarsDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get()),
                () -> PersonsDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get()),
                () -> MaintenanceDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get()),
                () -> ContractDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get()),
                () -> OffersDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get()),
                appPreferencesProvider).get());

        // Every entry put in this map is an unscoped lambda, so each request builds a new view
        // model; the services inside come from the scoped providers.
        Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> viewModels = new HashMap<>();
        viewModels.put(SecurityViewModel.class, () -> new SecurityViewModel(phoneVerifierProvider.get()));
        viewModels.put(SplashViewModel.class, () -> new SplashViewModel(
                configRepositoryProvider.get(), gigyaApiServiceProvider.get(), appPreferencesProvider.get()));
        // Adds the profile providers and view models. It also assigns `personServiceProvider` and
        // `personRepositoryProvider`, which later entries (AlertViewModel, PersonViewModel,
        // CarViewModel3) read through those fields.
        profile(viewModels);
        // the maintenance and offers pages: contracts, maintenance plan, static plan, offers
        Provider<TargetApi> wiredApiProvider = () -> konfig().getServers().getWired();
        // The wired target, country and language providers read the config and build variant at
        // each `get`, so each repository built from them gets the values current at that moment.
        Provider<String> countryProvider = () -> buildVariantStoreProvider.get().getBuildCountry();
        Provider<String> languageProvider = () -> buildVariantStoreProvider.get().getBuildLanguage();
        // One module instance shared by the contract endpoint, DAO and database providers.
        ContractModule contractModule = new ContractModule();
        // Unscoped chain. The API client needs the endpoint, wired target, country and language;
        // the DAO comes from ContractDatabase through the module. Nothing in it is wrapped in
        // DoubleCheck.
        Provider<ContractRepository> contractRepositoryProvider = new ContractRepositoryFactory(
                new ContractApiClientProvider(new ContractEndPointProvider(contractModule, contextProvider, networkMonitorProvider,
                        gigyaApiServiceProvider), wiredApiProvider, countryProvider, languageProvider),
                new ContractDaoProvider(contractModule, new ContractDatabaseProvider(contractModule, contextProvider, appPreferencesProvider)));
        MaintenanceModule maintenanceModule = new MaintenanceModule();
        // Same shape as the contract chain, with its own MaintenanceModule and
        // MaintenanceDatabase.
        Provider<MaintenanceRepository> maintenanceRepositoryProvider = new MaintenanceRepositoryFactory(
                new MaintenanceApiClientProvider(new MaintenanceEndPointProvider(maintenanceModule, contextProvider, networkMonitorProvider,
                        gigyaApiServiceProvider), wiredApiProvider, countryProvider, languageProvider),
                new MaintenanceDaoProvider(maintenanceModule, new MaintenanceDatabaseProvider(maintenanceModule, contextProvider, appPreferencesProvider)));
        // Unscoped: each `get` builds a new StaticMaintenanceRepository with its own web service
        // and wraps it, with a prefs-backed DAO, in a new StaticMaintenanceRepository2.
        staticMaintenanceRepositoryProvider = () -> {
            StaticMaintenanceRepository service = new StaticMaintenanceRepository();
            service.setWiredApi(wiredApiProvider.get());
            service.setService(WebServiceFactory.makeWebService(contextProvider.get(), networkMonitorProvider.get(),
                    StaticMaintenanceService.class, gigyaApiServiceProvider.get()));
            service.setCountry(countryProvider.get());
            service.setLanguage(languageProvider.get());
            return new StaticMaintenanceRepository2(service, new StaticMaintenancePrefsDao(appPreferencesProvider.get()));
        };
        OfferModule offerModule = new OfferModule();
        // Unscoped: each `get` builds a new OfferRepository2 with its endpoint, and an offers DAO
        // over OffersDatabase, both through the shared OfferModule.
        Provider<OfferRepository> offerRepositoryProvider = () -> {
            OfferRepository2 api = new OfferRepository2();
            api.setWiredApi(wiredApiProvider.get());
            api.setEndpoint(offerModule.provideOfferService(contextProvider.get(), networkMonitorProvider.get(), gigyaApiServiceProvider.get()));
            api.setPrefs(appPreferencesProvider.get());
            api.setCountry(countryProvider.get());
            api.setLang(languageProvider.get());
            return new OfferRepository(api, offerModule.provideOffersDao(
                    offerModule.provideOffersDatabase(contextProvider.get(), appPreferencesProvider.get())));
        };
        // `this::wording` serves as a provider: each `get` returns a live view of the stored
        // wording, not a snapshot.
        viewModels.put(MaintenanceViewModel.class, () -> (MaintenanceViewModel) new MaintenanceDataFactory(this::wording,
                appPreferencesProvider, carRepositoryProvider, contractRepositoryProvider, maintenanceRepositoryProvider,
                staticMaintenanceRepositoryProvider, buildVariantStoreProvider).get());
        // `DefaultErrorConverter::new` supplies a new converter at each `get`.
        viewModels.put(OfferListViewModel.class, () -> (OfferListViewModel) new OfferListFactory(offerRepositoryProvider,
                DefaultErrorConverter::new).get());
        // the car detail screens
        Provider<KamareonRepository> kamareonRepositoryProvider = () -> (KamareonRepository) new KamareonRepositoryFactory(
                () -> (RxKamareonEndpointInterface) new KamareonEndpointFactory(contextProvider, networkMonitorProvider, () -> konfig()).get(),
                appPreferencesProvider).get();
        viewModels.put(MileageViewModel.class, () -> new MileageViewModel(kamareonRepositoryProvider.get()));
        viewModels.put(TripHistoryViewModel.class, () -> new TripHistoryViewModel(kamareonRepositoryProvider.get(), buildVariantStoreProvider.get()));
        // Builds its dependencies inline: a CockpitRepository from CarRepositoryFactory over the
        // auth and dongle web services, the cockpit DAO of KamareonDatabase and the car DAO.
        viewModels.put(AutonomyViewModel.class, () -> new AutonomyViewModel(
                (CockpitRepository) new CarRepositoryFactory(() -> ServiceFactory.makeAuthWebService(networkMonitorProvider.get()),
                        () -> ServiceFactory.makeCarAdapterDongleWebService(networkMonitorProvider.get()), appPreferencesProvider).get(),
                KamareonDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get()).cockpitDao(),
                CarsDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get()).carDao()));
        // Scoped: the wired target and the default locale's language are read once, at the first
        // `get`, and kept. A later change of the device language does not reach this repository.
        mapsRepositoryProvider = DoubleCheck.provider(() -> {
            MapsRepository repository = new MapsRepository();
            repository.wiredApi = konfig().getServers().getWired();
            // The maps endpoint gets a Cache over the app's cache directory.
            repository.mapsEndpointInterface = new MapsModule().provideMapsEndpointInterface(contextProvider.get(),
                    networkMonitorProvider.get(), gigyaApiServiceProvider.get(), new Cache(contextProvider.get().getCacheDir()));
            repository.preferencesManager = appPreferencesProvider.get();
            repository.language = Locale.getDefault().getLanguage();
            return repository;
        });
        // PlacesViewModel and TripDetailsViewModel receive the scoped MapsRepository itself; the
        // landing, dealers and gas screens wrap it in a new MapRepository each.
        viewModels.put(PlacesViewModel.class, () -> {
            PlacesViewModel viewModel = new PlacesViewModel();
            viewModel.mapsApiService = mapsRepositoryProvider.get();
            return viewModel;
        });
        viewModels.put(TripDetailsViewModel.class, () -> {
            TripDetailsViewModel viewModel = new TripDetailsViewModel();
            viewModel.mapsRepository = mapsRepositoryProvider.get();
            return viewModel;
        });
        // A new RoutePlannerModule per view model; the weather service takes the default locale's
        // language at that moment.
        viewModels.put(ReachableAreaViewModel.class, () -> {
            RoutePlannerModule module = new RoutePlannerModule();
            ReachableAreaViewModel viewModel = new ReachableAreaViewModel();
            viewModel.setBenomadRepository(module.provideBenomadRepository(contextProvider.get(), networkMonitorProvider.get()));
            viewModel.setOpenWeatherMapRepository(new WeatherRepository(module.provideWeatherApiService(
                    contextProvider.get(), networkMonitorProvider.get(), Locale.getDefault().getLanguage())));
            viewModel.setErrorAdapter(new BenomadErrorHandler());
            return viewModel;
        });
        // Car selection reads the scoped car repository, the same one the garage and detail
        // screens use.
        viewModels.put(CarSelectionViewModel.class, () -> new CarSelectionViewModel(carRepositoryProvider.get()));
        viewModels.put(ChargeScheduleViewModel.class, () -> new ChargeScheduleViewModel(kamereonRepositoryProvider.get(), new Kamereon2ErrorHandler()));
        // HvacViewModel takes the scoped gateway repository, a TimerStore over prefs and an error
        // handler through its constructor, then prefs and the shared token repository through
        // fields.
        viewModels.put(HvacViewModel.class, () -> {
            HvacViewModel hvac = new HvacViewModel(kamereonRepositoryProvider.get(), new TimerStore(appPreferencesProvider.get()), new Kamereon2ErrorHandler());
            hvac.prefs = appPreferencesProvider.get();
            hvac.authRepository = kamereonTokenRepositoryProvider.get();
            return hvac;
        });
        // DoubleCheck builds the factory at its first `get`, which only a screen injection makes,
        // after `initialize` has returned. So the factory is given the map with every entry,
        // including those put further down.
        viewModelFactoryProvider = DoubleCheck.provider(() -> new ViewModelFactory(viewModels));

        // Unscoped; the second map, keyed by class name strings, is empty, so screens are matched
        // by their class only.
        activityInjectorProvider = () -> DispatchingAndroidInjector_Factory.newInstance(
                injectors(), Collections.emptyMap());

        // The remote services: the car's data with its PIN-signed orders, and their view models
        // (on the car gateway's providers above).
        carDataRepositoryProvider = DoubleCheck.provider(() -> {
            // One CarDataRepository, shared by the Landing, BatteryStatus, SendToCar, RemoteOrder,
            // RemoteServices and CarHeader view models. It is built over the scoped gateway
            // repository and token repository.
            KamareonDatabase database = KamareonDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get());
            // The same KamareonDatabase instance supplies the cockpit DAO here and the car
            // location DAO below.
            CarDataRepository carData = new CarDataRepository(new CockpitRepository(), database.cockpitDao(),
                    kamereonRepositoryProvider.get(), new SrpServiceModule().provideSrpModuleApi());
            // A Cache over the cache directory of its own, apart from the one given to the maps
            // endpoint.
            carData.cache = new Cache(contextProvider.get().getCacheDir());
            carData.authRepository = kamereonTokenRepositoryProvider.get();
            carData.preferencesManager = appPreferencesProvider.get();
            carData.carLocationDao = database.carLocationDao();
            return carData;
        });
        // Remote charge and charge history share the scoped gateway repository; each gets a new
        // error handler.
        viewModels.put(RemoteChargeViewModel.class, () -> new RemoteChargeViewModel(kamereonRepositoryProvider.get(), new Kamereon2ErrorHandler()));
        viewModels.put(ChargeHistoryViewModel.class, () -> new ChargeHistoryViewModel(kamereonRepositoryProvider.get(), appPreferencesProvider.get(), new Kamereon2ErrorHandler()));
        viewModels.put(RemoteOrderViewModel.class, () -> new RemoteOrderViewModel(carDataRepositoryProvider.get(), new Kamereon2ErrorHandler()));
        // SCOPE profile
        viewModels.put(AlertViewModel.class, () -> new AlertViewModel(personRepositoryProvider.get()));
        // map: the map tab's view models (car position, battery for the reachable area, send to car)
        viewModels.put(LandingViewModel.class, () -> (LandingViewModel) new LandingViewModelFactory(
                () -> new MapRepository(mapsRepositoryProvider.get()), carDataRepositoryProvider, GenericErrorConverter::new).get());
        // The factory gets providers, not instances: gateway repository, wording, prefs, car data
        // and a supplier of error handlers.
        viewModels.put(BatteryStatusViewModel.class, () -> (BatteryStatusViewModel) new BatteryStatusViewModelFactory(
                kamereonRepositoryProvider, this::wording, appPreferencesProvider, carDataRepositoryProvider, Kamereon2ErrorHandler::new).get());
        viewModels.put(SendToCarViewModel.class, () -> (SendToCarViewModel) new SendToCarFactory(carDataRepositoryProvider,
                DefaultErrorConverter::new).get());
        // poi
        viewModels.put(DealersViewModel.class, () -> {
            // Each DealersViewModel gets a new DealersRepository and FavoriteDealersRepository,
            // each with its own endpoint. The favorites copy the wired target and country from the
            // dealers one, so both address the same server and country.
            DealersRepository dealers = new DealersRepository();
            dealers.wiredApi = konfig().getServers().getWired();
            dealers.dealers = WebServiceFactory.makeMoshiWebService(contextProvider.get(), networkMonitorProvider.get(),
                    DealersEndpointInterface.class, gigyaApiServiceProvider.get(), null);
            dealers.country = buildVariantStoreProvider.get().getBuildCountry();
            dealers.lang = buildVariantStoreProvider.get().getLocale().getLanguage();
            FavoriteDealersRepository favorites = new FavoriteDealersRepository();
            favorites.wiredApi = dealers.wiredApi;
            favorites.favoriteDealers = WebServiceFactory.makeMoshiWebService(contextProvider.get(), networkMonitorProvider.get(),
                    FavoriteDealersEndpointInterface.class, gigyaApiServiceProvider.get(), null);
            favorites.country = dealers.country;
            // Takes the Application through its constructor, like the gas loader and the charging
            // spot view model below.
            DealersViewModel viewModel = new DealersViewModel(applicationProvider.get());
            viewModel.setPrefs(appPreferencesProvider.get());
            viewModel.setMapRepository(new MapRepository(mapsRepositoryProvider.get()));
            viewModel.setCarRepository(carRepositoryProvider.get());
            viewModel.setDealersRepository(dealers);
            viewModel.setFavoritesRepository(new FavoriteDealerRepository(favorites));
            viewModel.setGenericErrorConverter(new DefaultErrorConverter<>());
            return viewModel;
        });
        // Registered in the view model map like the others, so the factory serves it by this class
        // key.
        viewModels.put(GasStationSearchLoader.class, () -> {
            GasStationSearchLoader loader = new GasStationSearchLoader(applicationProvider.get());
            loader.mapRepository = new MapRepository(mapsRepositoryProvider.get());
            return loader;
        });
        viewModels.put(ChargingSpotViewModel.class, () -> {
            // Charging spots read from the scoped gateway repository.
            ChargingSpotViewModel viewModel = new ChargingSpotViewModel(applicationProvider.get());
            viewModel.kamereonRepository = kamereonRepositoryProvider.get();
            return viewModel;
        });
        // SCOPE pairing: the car's pairing (one-time code, electric activation code), the phone number and the PIN
        viewModels.put(CarOtpViewModel.class, () -> {
            // The pairing view models get only their repository, set through a field.
            CarOtpViewModel viewModel = new CarOtpViewModel();
            viewModel.carRepository = carRepositoryProvider.get();
            return viewModel;
        });
        viewModels.put(PersonViewModel.class, () -> {
            PersonViewModel viewModel = new PersonViewModel();
            viewModel.personRepository = personRepositoryProvider.get();
            return viewModel;
        });
        // The polling service comes from `PollingServiceProvider.getInstance()`, outside this
        // graph.
        viewModels.put(RemoteServicesViewModel.class, () -> new RemoteServicesViewModel(carDataRepositoryProvider.get(), PollingServiceProvider.getInstance().get()));
        // SCOPE car: the garage, adding a car, and the dashboard's mileage, battery and lock status
        carTokenRepositoryProvider = kamereonTokenRepositoryProvider;
        // The fields keep the scoped token and gateway providers, so the fragment injectors can
        // reach the same instances the view models use.
        carKamareonRepositoryProvider = kamareonRepositoryProvider;
        // Unscoped: each `get` builds a mileage API from the wired target, country, language and
        // mileage endpoint, then wraps it with the car DAO and a prefs-backed maintenance DAO.
        Provider<MileageRepository2> mileageRepositoryProvider = () -> {
            MileageRepository api = new MileageRepository();
            api.wiredApi = konfig().getServers().getWired();
            api.country = buildVariantStoreProvider.get().getBuildCountry();
            api.lang = buildVariantStoreProvider.get().getBuildLanguage();
            api.endpoint = WebServiceFactory.makeMoshiWebService(contextProvider.get(), networkMonitorProvider.get(),
                    MileageEndPointInterface.class, gigyaApiServiceProvider.get(), null);
            return new MileageRepository2(api, CarsDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get()).carDao(),
                    new StoredDynamicMaintenanceDao(appPreferencesProvider.get()));
        };
        // Gets the car and person repositories, the scoped gateway repository, the build variant
        // store and a live wording view, all through fields.
        viewModels.put(CarViewModel3.class, () -> {
            CarViewModel3 viewModel = new CarViewModel3();
            viewModel.prefs = appPreferencesProvider.get();
            viewModel.carRepository = carRepositoryProvider.get();
            viewModel.personRepository = personRepositoryProvider.get();
            viewModel.errorAdapter = new Kamereon2ErrorHandler();
            viewModel.kamereonRepository = kamereonRepositoryProvider.get();
            viewModel.buildUtils = buildVariantStoreProvider.get();
            viewModel.wording = wording();
            return viewModel;
        });
        // Each StaticMileageViewModel gets a fresh mileage repository from the provider above and
        // a new error converter.
        viewModels.put(StaticMileageViewModel.class, () -> {
            StaticMileageViewModel viewModel = new StaticMileageViewModel(mileageRepositoryProvider.get());
            viewModel.genericErrorConverter = new DefaultErrorConverter<>();
            return viewModel;
        });
        // The factory receives suppliers: a DynamicMileageRepository over the gateway repository,
        // a prefs-backed mileage DAO and CarsDatabase. It also gets the mileage, car and token
        // providers, the error handler supplier and prefs.
        viewModels.put(DynamicMileageViewModel.class, () -> (DynamicMileageViewModel) new DynamicMileageViewModelFactory(
                () -> new DynamicMileageRepository(kamereonRepositoryProvider.get(), new StoredDynamicMileageDao(appPreferencesProvider.get()),
                        CarsDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get())),
                mileageRepositoryProvider, carRepositoryProvider, Kamereon2ErrorHandler::new, appPreferencesProvider,
                kamereonTokenRepositoryProvider).get());
        // The car header reads the shared CarDataRepository.
        viewModels.put(CarHeaderViewModel.class, () -> {
            CarHeaderViewModel viewModel = new CarHeaderViewModel();
            viewModel.setCarDataRepository(carDataRepositoryProvider.get());
            viewModel.setKamereonErrorConverter(new GenericErrorConverter<>());
            return viewModel;
        });
    }

    /** The profile's person service, its storage and the view models of the profile screens. */
    private void profile(Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> viewModels) {
        // Scoped person service. Its endpoint is a lazy proxy, built at the first call on it. The
        // wired target, country, language and locale are read at this provider's first `get`.
        personServiceProvider = DoubleCheck.provider(() -> {
            PersonService service = new PersonService();
            service.wiredEndpoint = onFirstCall(RxWiredEndpointInterface.class, () -> WiredEndpointProvider.provideWiredEndpoint(
                    contextProvider.get(), networkMonitorProvider.get(), gigyaApiServiceProvider.get()));
            service.networkMonitor = networkMonitorProvider.get();
            service.targetApi = konfig().getServers().getWired();
            service.country = buildVariantStoreProvider.get().getBuildCountry();
            // The brand is a fixed string.
            service.brand = "RENAULT";
            service.language = buildVariantStoreProvider.get().getBuildLanguage();
            // The locale string comes from the build variant in its no-space form.
            service.locale = buildVariantStoreProvider.get().retrieveBuildVariant().toNoSpaceString();
            service.preferences = appPreferencesProvider.get();
            service.buildUtils = buildVariantStoreProvider.get();
            return service;
        });
        // One PersonRepository over the scoped person service, the person and communication
        // preference DAOs, and the PersonsDatabase itself.
        personRepositoryProvider = DoubleCheck.provider(() -> {
            PersonsDatabase db = PersonsDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get());
            return new PersonRepository(personServiceProvider.get(), db.personDao(), db.communicationPreferenceDao(), db);
        });
        // Change password uses the scoped person repository and prefs.
        viewModels.put(ChangePasswordViewModel.class, () -> {
            ChangePasswordViewModel viewModel = new ChangePasswordViewModel();
            viewModel.personRepo = personRepositoryProvider.get();
            viewModel.prefs = appPreferencesProvider.get();
            return viewModel;
        });
        // Builds its own CancellationReasonsRepository, as CarViewModel does below. It also gets
        // the scoped person repository and person service, and AppDatabases as its cleaner.
        viewModels.put(AccountDeletionViewModel.class, () -> {
            AccountDeletionViewModel viewModel = new AccountDeletionViewModel();
            viewModel.gigyaAPIService = gigyaApiServiceProvider.get();
            viewModel.cancelApiService = new CancellationReasonsRepository();
            viewModel.cancelApiService.wiredApi = konfig().getServers().getWired();
            viewModel.cancelApiService.endpoint = new CancellationRefModule().provideCancellationRefEndpointInterface(
                    contextProvider.get(), networkMonitorProvider.get(), gigyaApiServiceProvider.get());
            viewModel.cancelApiService.buildUtils = buildVariantStoreProvider.get();
            viewModel.cancelApiService.country = buildVariantStoreProvider.get().getBuildCountry();
            viewModel.personRepository = personRepositoryProvider.get();
            viewModel.wiredAPIService = personServiceProvider.get();
            viewModel.gigyaLoginErrorConverter = new GigyaErrorConverter<>();
            viewModel.preferencesManager = appPreferencesProvider.get();
            viewModel.appCleaner = appDatabasesProvider.get();
            return viewModel;
        });
        viewModels.put(ProfileInfosViewModel.class, () -> {
            // Both arguments come from the same scoped repository, so the DAO is taken from the
            // instance the view model also holds.
            ProfileInfosViewModel viewModel = new ProfileInfosViewModel(personRepositoryProvider.get(),
                    personRepositoryProvider.get().getPersonDao());
            viewModel.clearAllUseCase = appDatabasesProvider.get();
            return viewModel;
        });
        // Language changes get AppDatabases and the scoped person repository.
        viewModels.put(LanguageViewModel.class, () -> new LanguageViewModel(appDatabasesProvider.get(), personRepositoryProvider.get()));
        // SCOPE details: characteristics, car deletion and unpairing
        viewModels.put(CharacteristicsViewModel.class, () -> {
            // A new CharacteristicsRepository per view model, over the lazy car API proxy, the car
            // DAO and a prefs-backed characteristics DAO.
            CharacteristicsViewModel viewModel = new CharacteristicsViewModel();
            viewModel.charsRepository = new CharacteristicsRepository(carApiServiceProvider.get(),
                    CarsDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get()).carDao(),
                    new PreferencesCharDao(appPreferencesProvider.get()));
            return viewModel;
        });
        // Car deletion pairs the scoped car repository with a new cancellation reasons repository,
        // filled like the one in account deletion.
        viewModels.put(CarViewModel.class, () -> {
            CarViewModel viewModel = new CarViewModel();
            viewModel.carRepository = carRepositoryProvider.get();
            viewModel.cancelApiService = new CancellationReasonsRepository();
            viewModel.cancelApiService.wiredApi = konfig().getServers().getWired();
            viewModel.cancelApiService.endpoint = new CancellationRefModule().provideCancellationRefEndpointInterface(
                    contextProvider.get(), networkMonitorProvider.get(), gigyaApiServiceProvider.get());
            viewModel.cancelApiService.buildUtils = buildVariantStoreProvider.get();
            viewModel.cancelApiService.country = buildVariantStoreProvider.get().getBuildCountry();
            return viewModel;
        });
        viewModels.put(CarDisconnectViewModel.class, () -> {
            // Unpairing needs only the scoped car repository.
            CarDisconnectViewModel viewModel = new CarDisconnectViewModel();
            viewModel.carRepository = carRepositoryProvider.get();
            return viewModel;
        });
    }

    /**
     * The wording of the stored wording file, read at each use: a screen injected before the
     * splash screen has stored the served wording (the first start) words itself with it once it
     * is there. Empty while none is stored.
     */
    private Map<String, String> wording() {
        // An AbstractMap view with no storage of its own: every lookup reaches ConfigManager
        // afresh.
        return new AbstractMap<String, String>() {
            private Map<String, String> stored() {
                // Example: at a first start a screen holding this view gets null for any key; once
                // the splash screen stores the wording, the same view returns the stored text.
                Map<String, String> wording = ConfigManager.getInstance(contextProvider.get()).getWording();
                // A missing wording becomes an empty map, so lookups give null and containsKey
                // gives false rather than failing.
                return wording != null ? wording : Collections.emptyMap();
            }

            @Override
            public String get(Object key) {
                // Overridden so that a lookup is a hash lookup on the stored map instead of
                // AbstractMap's scan over entrySet.
                return stored().get(key);
            }

            @Override
            public boolean containsKey(Object key) {
                return stored().containsKey(key);
            }

            @Override
            public Set<Entry<String, String>> entrySet() {
                // size, isEmpty, values and iteration come from AbstractMap through this set; put
                // throws UnsupportedOperationException, as AbstractMap's default does.
                return stored().entrySet();
            }
        };
    }

    /** The stored config; null when none is stored yet. */
    private Konfig konfig() {
        // Unlike `wording()`, a screen that stores this result keeps the reference from its
        // injection; a config stored later is not seen through that field.
        return KonfigStore.getInstance(contextProvider.get()).getKonfig();
    }

    /**
     * One entry a screen: its class and what fills its fields (the members injector Dagger would
     * generate for it).
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors() {
        // A new map at each call. The lambdas run only when a screen is injected, so the calls to
        // `injectors()` inside them do not recurse while the map is built.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
        // Gets a fresh fragment dispatcher over `fragmentInjectors()`, its own
        // FragmentLayoutBinder, and the single ActivityLayoutBinder.
        map.put(MainActivity.class, injector((MainActivity instance) -> {
            instance.setFragmentInjector(DispatchingAndroidInjector_Factory.newInstance(fragmentInjectors(), Collections.emptyMap()));
            instance.setWording(wording());
            instance.setPrefs(appPreferencesProvider.get());
            instance.setCarListManager(carListManagerProvider.get());
            instance.setViewModelFactory(viewModelFactoryProvider.get());
            instance.setUltimateHelper(fragmentLayoutBinder(instance));
            instance.setUltimateHelperApplication(activityLayoutBinder());
        }));
        map.put(ChangePasswordActivity.class, injector((ChangePasswordActivity instance) -> {
            // UltimateHelperFactory needs the activity itself, so it is supplied as a provider
            // returning this instance; the result is cast to FragmentLayoutBinder.
            instance.ultimateHelper = (FragmentLayoutBinder) new UltimateHelperFactory(new ChangePasswordModule(),
                    () -> instance, this::layoutLocalizer).get();
            instance.konfig = konfig();
            instance.wording = wording();
            instance.viewModelFactory = viewModelFactoryProvider.get();
        }));
        map.put(DeleteAccountActivity.class, injector((DeleteAccountActivity instance) -> {
            instance.prefs = appPreferencesProvider.get();
            instance.wording = wording();
            instance.viewModelFactory = viewModelFactoryProvider.get();
        }));
        map.put(LegalInfoActivity.class, injector((LegalInfoActivity instance) -> {
            instance.konfig = konfig();
            instance.wording = wording();
        }));
        map.put(StaticMaintenanceActivity.class, injector((StaticMaintenanceActivity instance) -> {
            instance.setPrefs(appPreferencesProvider.get());
            instance.setRepository(staticMaintenanceRepositoryProvider.get());
            instance.setWording(wording());
        }));
        map.put(ChargeHistoryActivity.class, injector((ChargeHistoryActivity instance) -> {
            // Dispatches over `injectors()`, the screen map, which is where the
            // MonthlyDetailFragment entry sits.
            instance.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(injectors(), Collections.emptyMap());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
        }));
        // Empty injection: the entry exists so that dispatching finds a factory for this fragment;
        // it sets no field.
        map.put(MonthlyDetailFragment.class, injector((MonthlyDetailFragment instance) -> { }));
        map.put(RemoteChargeActivity.class, injector((RemoteChargeActivity instance) -> {
            instance.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(injectors(), Collections.emptyMap());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            // A new ErrorPopupHelper per injection; the dispatcher is built over the screen map,
            // as for charge history.
            instance.renaultSecurity = new ErrorPopupHelper();
            instance.konfig = konfig();
            instance.dbCleaner = appDatabasesProvider.get();
            instance.prefs = appPreferencesProvider.get();
            instance.wording = wording();
        }));
        map.put(RemoteLockUnlockActivity.class, injector((RemoteLockUnlockActivity instance) -> {
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
            instance.prefs = appPreferencesProvider.get();
        }));
        map.put(HornLightPageActivity.class, injector((HornLightPageActivity instance) -> {
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
            instance.prefs = appPreferencesProvider.get();
        }));
        // Autonomy takes the wording through `setTrad`, prefs and the factory.
        map.put(AutonomyActivity.class, injector((AutonomyActivity instance) -> {
            instance.setTrad(wording());
            instance.setPrefs(appPreferencesProvider.get());
            instance.setViewModelFactory(viewModelFactoryProvider.get());
        }));
        map.put(MileageActivity.class, injector((MileageActivity instance) -> {
            instance.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(fragmentInjectors(), Collections.emptyMap());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
            instance.buildUtils = buildVariantStoreProvider.get();
            // Each of these screens gets a FragmentLayoutBinder of its own, built over itself.
            instance.activityHelper = fragmentLayoutBinder(instance);
        }));
        map.put(TripHistoryActivity.class, injector((TripHistoryActivity instance) -> {
            instance.activityHelper = fragmentLayoutBinder(instance);
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
            instance.configuration = konfig();
            instance.buildUtils = buildVariantStoreProvider.get();
        }));
        // Only the config reference is set.
        map.put(EcoAdvicesActivity.class, injector((EcoAdvicesActivity instance) -> instance.configuration = konfig()));
        map.put(TripDetailsActivity.class, injector((TripDetailsActivity instance) -> {
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
        }));
        map.put(SplashScreenActivity.class, injector((SplashScreenActivity instance) -> {
            // The splash screen gets the scoped root detection facade and account service.
            // `konfig()` gives null here when no config is stored yet, while its strings field is
            // the live wording view.
            instance.rootDetectionFacade = rootDetectionFacadeProvider.get();
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.sharedStore = new ResourceProvider(contextProvider.get());
            instance.strings = wording();
            instance.konfig = konfig();
            instance.appDatabases = appDatabasesProvider.get();
            instance.buildUtils = buildVariantStoreProvider.get();
            instance.session = gigyaApiServiceProvider.get();
        }));
        map.put(LoginActivity.class, injector((LoginActivity instance) -> {
            instance.wording = wording();
            instance.config = konfig();
            instance.buildUtils = buildVariantStoreProvider.get();
            // RateDialogPresenter is given the activity's config and wording references, so both
            // hold the same objects.
            instance.launchManager = new RateDialogPresenter();
            instance.launchManager.config = instance.config;
            instance.launchManager.wording = instance.wording;
            instance.securityFacade = rootDetectionFacadeProvider.get();
        }));
        map.put(SignInActivity.class, injector((SignInActivity instance) -> {
            instance.sessionManager = appDatabasesProvider.get();
            instance.signInTracker = rootDetectionFacadeProvider.get();
            instance.accountService = gigyaApiServiceProvider.get();
            instance.konfig = konfig();
            instance.preferences = appPreferencesProvider.get();
            // A SignInViewModel built here directly, not through the factory: it gets the account
            // service, a LoginController over that service and prefs, a Tracker and the
            // application context.
            instance.viewModel = new SignInViewModel();
            instance.viewModel.accountService = gigyaApiServiceProvider.get();
            instance.viewModel.loginController = new LoginController(gigyaApiServiceProvider.get(), appPreferencesProvider.get());
            instance.viewModel.logger = new Tracker();
            instance.viewModel.context = contextProvider.get();
            instance.errorHandler = new ErrorPopupHelper();
            instance.wording = wording();
            // The security handler uses the same wording view as the activity.
            instance.securityHandler = securityUiHandler(instance.wording);
            instance.viewModelFactory = viewModelFactoryProvider.get();
        }));
        map.put(SignUpActivity.class, injector((SignUpActivity instance) -> {
            instance.rootDetectionFacade = rootDetectionFacadeProvider.get();
            instance.strings = wording();
            instance.securityUiHandler = securityUiHandler(instance.strings);
            // Both maps are empty, so no fragment can be injected through this screen's
            // dispatcher.
            instance.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.appDatabases = appDatabasesProvider.get();
            instance.popupManager = new ErrorPopupHelper();
            instance.konfig = konfig();
            // Locale in its `toString` form, language and country joined by an underscore, such as
            // `fr_FR`.
            instance.locale = buildVariantStoreProvider.get().getLocale().toString();
            // Gets the single ActivityLayoutBinder.
            instance.injectorFactory = activityLayoutBinder();
        }));
        // SCOPE profile
        map.put(AraProfileEditionActivity.class, injector((AraProfileEditionActivity instance) -> {
            // Gets the single ActivityLayoutBinder; its fragments are dispatched over
            // `fragmentInjectors()`.
            instance.profileStore = activityLayoutBinder();
            instance.preferences = appPreferencesProvider.get();
            instance.konfig = konfig();
            instance.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(fragmentInjectors(), Collections.emptyMap());
            instance.wording = wording();
            instance.viewModelFactory = viewModelFactoryProvider.get();
        }));
        // SCOPE details: characteristics, tyre pressure, car deletion and unpairing
        map.put(com.accenture.bradeza.features.characteristics.CharacteristicsActivity.class,
                injector((com.accenture.bradeza.features.characteristics.CharacteristicsActivity instance) -> {
            // The same preferences object is assigned to all three fields.
            instance.settingsStore = appPreferencesProvider.get();
            instance.sessionStore = appPreferencesProvider.get();
            instance.accountPrefs = appPreferencesProvider.get();
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
        }));
        map.put(com.accenture.bradeza.features.tires.TirePressureActivity.class,
                injector((com.accenture.bradeza.features.tires.TirePressureActivity instance) -> {
            instance.strings = wording();
            instance.settings = appPreferencesProvider.get();
            instance.presenter = fragmentLayoutBinder(instance);
            // `tireViewModel` receives the single ActivityLayoutBinder; `presenter` receives a
            // binder built for this activity.
            instance.tireViewModel = activityLayoutBinder();
        }));
        map.put(com.accenture.bradeza.features.deletevehicle.DeleteVehicleActivity.class,
                injector((com.accenture.bradeza.features.deletevehicle.DeleteVehicleActivity instance) -> {
            // Deletion gets prefs, the car list manager, the config reference, AppDatabases, the
            // factory and the wording view.
            instance.setPrefs(appPreferencesProvider.get());
            instance.setCarListCache(carListManagerProvider.get());
            instance.setKonfig(konfig());
            instance.setAppCleaner(appDatabasesProvider.get());
            instance.setViewModelFactory(viewModelFactoryProvider.get());
            instance.setWording(wording());
        }));
        map.put(com.accenture.bradeza.features.accesspairing.DisconnectVehicleActivity.class,
                injector((com.accenture.bradeza.features.accesspairing.DisconnectVehicleActivity instance) -> {
            // Disconnection needs only the factory and the wording view.
            instance.setViewModelFactory(viewModelFactoryProvider.get());
            instance.setWording(wording());
        }));
        // map: the address search with its history
        map.put(SearchActivity.class, injector((SearchActivity instance) -> {
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
            instance.prefs = appPreferencesProvider.get();
            // Search history goes through a SearchRepository from ServiceWrapperFactory, over the
            // PersonsDatabase search DAO and the scoped maps repository.
            instance.searchRepository = (SearchRepository) new ServiceWrapperFactory(
                    () -> PersonsDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get()).searchDao(),
                    mapsRepositoryProvider).get();
            // The location client is made for this activity instance through SearchLocationModule.
            instance.fusedLocationClient = new SearchLocationModule().provideFusedLocationProviderClient(instance);
        }));
        // poi
        map.put(DealersActivity.class, injector((DealersActivity instance) -> {
            // The POI screens share the fields set by `mapScreen` and differ only in how their
            // location client is made.
            mapScreen(instance);
            instance.fusedLocationClient = DealersLocationFactory.provideFusedLocationProvider(new LocationModule(), instance);
        }));
        map.put(GasActivity.class, injector((GasActivity instance) -> {
            mapScreen(instance);
            instance.fusedLocationClient = GasLocationFactory.provideFusedLocationProvider(new GasLocationModule(), instance);
        }));
        map.put(ChargingSpotActivity.class, injector((ChargingSpotActivity instance) -> {
            mapScreen(instance);
            instance.fusedLocationClient = ChargingSpotLocationFactory.provideFusedLocationProvider(new LocationProviderModule(), instance);
        }));
        // The filter screen gets prefs and wording only.
        map.put(ChargingSpotFilterActivity.class, injector((ChargingSpotFilterActivity instance) -> {
            instance.prefs = appPreferencesProvider.get();
            instance.wording = wording();
        }));
        map.put(DetailedInformationActivity.class, injector((DetailedInformationActivity instance) -> {
            // Its fragments are dispatched over `fragmentInjectors()`.
            instance.prefs = appPreferencesProvider.get();
            instance.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(fragmentInjectors(), Collections.emptyMap());
        }));
        // SCOPE pairing: the pairing screens and the remote-services PIN screens
        map.put(PairingPresentationActivity.class, injector((PairingPresentationActivity instance) -> {
            // The pairing introduction and connection screens get wording and prefs only.
            instance.wording = wording();
            instance.prefs = appPreferencesProvider.get();
        }));
        map.put(PairingConnectIviActivity.class, injector((PairingConnectIviActivity instance) -> {
            instance.wording = wording();
            instance.prefs = appPreferencesProvider.get();
        }));
        map.put(PairingConnectZeActivity.class, injector((PairingConnectZeActivity instance) -> {
            instance.wording = wording();
            instance.prefs = appPreferencesProvider.get();
        }));
        map.put(PairCheckActivity.class, injector((PairCheckActivity instance) -> {
            // The pair check screen gets a FragmentLayoutBinder of its own and a fragment
            // dispatcher for its step fragments.
            instance.ultimateHelper = fragmentLayoutBinder(instance);
            instance.prefs = appPreferencesProvider.get();
            instance.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(fragmentInjectors(), Collections.emptyMap());
            instance.wording = wording();
        }));
        // Both success screens get the same fields through `pairingSuccess`.
        map.put(IviConnectionSuccessActivity.class, injector((IviConnectionSuccessActivity instance) -> pairingSuccess(instance)));
        map.put(ZeConnectionSuccessActivity.class, injector((ZeConnectionSuccessActivity instance) -> pairingSuccess(instance)));
        map.put(InitPinPresentationActivity.class, injector((InitPinPresentationActivity instance) -> {
            instance.wording = wording();
            instance.prefs = appPreferencesProvider.get();
        }));
        map.put(InitPinActivity.class, injector((InitPinActivity instance) -> {
            // The PIN screen gets its own binder and a dispatcher for its step fragments.
            instance.ultimateHelper = fragmentLayoutBinder(instance);
            instance.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(fragmentInjectors(), Collections.emptyMap());
            instance.wording = wording();
        }));
        // planner: the electric route planner
        map.put(OnBoardingActivity.class, injector((OnBoardingActivity instance) -> {
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.carListCache = carListManagerProvider.get();
            // A new route planner repository per injection, separate from the one each
            // ReachableAreaViewModel builds.
            instance.benomadRepository = new RoutePlannerModule().provideBenomadRepository(contextProvider.get(), networkMonitorProvider.get());
            instance.errorAdapter = new BenomadErrorHandler();
            instance.wording = wording();
        }));
        // The returned map backs one dispatcher; entries are looked up by the exact class of the
        // instance being injected.
        return map;
    }

    /** What every POI map screen (BaseMapActivity) gets but its location client. */
    private void mapScreen(BaseMapActivity<?, ?, ?, ?> instance) {
        // Every field but the location client is set here for the dealers, gas and charging spot
        // screens.
        instance.prefs = appPreferencesProvider.get();
        // The dispatcher's map includes the dealer, gas station and charging spot detail
        // fragments.
        instance.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(fragmentInjectors(), Collections.emptyMap());
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.wording = wording();
        instance.konfig = konfig();
        // A new ErrorPopupHelper for each map screen.
        instance.security = new ErrorPopupHelper();
        instance.carListCache = carListManagerProvider.get();
        instance.appCleaner = appDatabasesProvider.get();
    }

    /** The screens' fragments and what fills their fields. */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectors() {
        // Built anew for each screen that asks; each lambda runs when its fragment is injected.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
        map.put(MaintenanceFragment.class, injector((MaintenanceFragment instance) -> {
            instance.setPrefs(appPreferencesProvider.get());
            instance.setBuildUtils(buildVariantStoreProvider.get());
            instance.setCarManager(carListManagerProvider.get());
            instance.setKonfig(konfig());
            instance.setWording(wording());
            // `requireActivity` throws IllegalStateException when the fragment is not attached,
            // and the cast fails for any host that is not a BaseActivity. Injection must happen
            // while the fragment is attached to such a screen.
            instance.setUltimateHelper(fragmentLayoutBinder((BaseActivity) instance.requireActivity()));
            instance.setViewModelFactory(viewModelFactoryProvider.get());
        }));
        map.put(OffersFragment.class, injector((OffersFragment instance) -> {
            // The offers list gets prefs, the car list manager and the factory.
            instance.setPrefs(appPreferencesProvider.get());
            instance.setCarListManager(carListManagerProvider.get());
            instance.setViewModelFactory(viewModelFactoryProvider.get());
        }));
        map.put(OfferFragment.class, injector((OfferFragment instance) -> {
            // A single offer page gets the factory and the wording view.
            instance.setViewModelFactory(viewModelFactoryProvider.get());
            instance.setWording(wording());
        }));
        map.put(MileageFragment.class, injector((MileageFragment instance) -> {
            // The mileage fragment gets the factory and the wording view.
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
        }));
        // SCOPE profile
        map.put(ProfileInfosFragment.class, injector((ProfileInfosFragment instance) -> {
            // The profile fragment's binder is built over its host activity; the account service
            // is also set as its `featureToggles`.
            instance.navigator = fragmentLayoutBinder((BaseActivity) instance.requireActivity());
            instance.personStore = appPreferencesProvider.get();
            instance.config = konfig();
            instance.strings = wording();
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.featureToggles = gigyaApiServiceProvider.get();
        }));
        map.put(AlertsFragment.class, injector((AlertsFragment instance) -> {
            // Alerts get the factory, the car list manager, the wording view and a binder over the
            // host activity.
            instance.setViewModelFactory(viewModelFactoryProvider.get());
            instance.setCarManager(carListManagerProvider.get());
            instance.setWording(wording());
            instance.setUltimateHelper(fragmentLayoutBinder((BaseActivity) instance.requireActivity()));
        }));
        // map: the map tab and its children
        map.put(NavigationFragment.class, injector((NavigationFragment instance) -> {
            // The visibility map is read from AppConfiguration at injection time.
            Map<String, Boolean> visibility = AppConfiguration.holder.getInstance(contextProvider.get()).getVisibilityMap();
            // A null visibility map becomes an empty map, so lookups on it return null rather than
            // failing.
            instance.visibilityMatrix = visibility != null ? visibility : Collections.emptyMap();
            instance.prefs = appPreferencesProvider.get();
            instance.carListCache = carListManagerProvider.get();
            instance.konfig = konfig();
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
            // The location client is tied to the host activity, so the fragment must be attached
            // when injected.
            instance.fusedLocationClient = LocationServices.getFusedLocationProviderClient(instance.requireActivity());
        }));
        map.put(PoiMenuFragment.class, injector((PoiMenuFragment instance) -> {
            // The map tab's children each get the factory, wording and the car list manager.
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.carListCache = carListManagerProvider.get();
            instance.wording = wording();
        }));
        map.put(CarLocationFragment.class, injector((CarLocationFragment instance) -> {
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
            instance.carListCache = carListManagerProvider.get();
        }));
        map.put(AddressResultFragment.class, injector((AddressResultFragment instance) -> {
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
            instance.carListCache = carListManagerProvider.get();
        }));
        // poi
        map.put(DealerDetailsFragment.class, injector((DealerDetailsFragment instance) -> {
            // Dealer details get the config reference, wording, factory and AppDatabases.
            instance.konfig = konfig();
            instance.wording = wording();
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.appCleaner = appDatabasesProvider.get();
        }));
        // The gas station and charging spot details need only the wording view.
        map.put(GasStationDetailsFragment.class, injector((GasStationDetailsFragment instance) -> instance.wording = wording()));
        map.put(ChargingSpotFragment.class, injector((ChargingSpotFragment instance) -> instance.wording = wording()));
        map.put(CustomPlaceAutocompleteFragment.class, injector((CustomPlaceAutocompleteFragment instance) -> {
            // The address search field gets the factory and the wording view.
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
        }));
        // SCOPE pairing: the pairing steps and the PIN steps
        map.put(IviCheckStep1Fragment.class, injector((IviCheckStep1Fragment instance) -> instance.wording = wording()));
        // The pairing step fragments without their own view model need only the wording view.
        map.put(IviCheckStep2Fragment.class, injector((IviCheckStep2Fragment instance) -> instance.wording = wording()));
        // The last pairing step also gets prefs and the factory.
        map.put(IviCheckStep3Fragment.class, injector((IviCheckStep3Fragment instance) -> {
            instance.wording = wording();
            instance.prefs = appPreferencesProvider.get();
            instance.viewModelFactory = viewModelFactoryProvider.get();
        }));
        map.put(OtpCodeInputFragment.class, injector((OtpCodeInputFragment instance) -> {
            // The one-time code input gets prefs, the config reference, AppDatabases, the factory
            // and wording.
            instance.prefs = appPreferencesProvider.get();
            instance.konfig = konfig();
            instance.appCleaner = appDatabasesProvider.get();
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
        }));
        // The success and contract check steps need only the wording view, except step four.
        map.put(DataSuccessFragment.class, injector((DataSuccessFragment instance) -> instance.wording = wording()));
        map.put(ContractCheckStep1Fragment.class, injector((ContractCheckStep1Fragment instance) -> instance.wording = wording()));
        map.put(ContractCheckStep2Fragment.class, injector((ContractCheckStep2Fragment instance) -> instance.wording = wording()));
        map.put(ContractCheckStep3Fragment.class, injector((ContractCheckStep3Fragment instance) -> instance.wording = wording()));
        // Contract check step four also gets prefs and the factory.
        map.put(ContractCheckStep4Fragment.class, injector((ContractCheckStep4Fragment instance) -> {
            instance.wording = wording();
            instance.prefs = appPreferencesProvider.get();
            instance.viewModelFactory = viewModelFactoryProvider.get();
        }));
        map.put(ContractCheckStep5Fragment.class, injector((ContractCheckStep5Fragment instance) -> instance.wording = wording()));
        map.put(AddPhoneNumberFragment.class, injector((AddPhoneNumberFragment instance) -> {
            // The phone number step gets the factory, wording and prefs.
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
            instance.prefs = appPreferencesProvider.get();
        }));
        // The first two PIN steps need only the wording view.
        map.put(InitPinStep1Fragment.class, injector((InitPinStep1Fragment instance) -> instance.wording = wording()));
        map.put(InitPinStep2Fragment.class, injector((InitPinStep2Fragment instance) -> instance.wording = wording()));
        // PIN steps three and four also get prefs and the factory.
        map.put(InitPinStep3Fragment.class, injector((InitPinStep3Fragment instance) -> {
            instance.wording = wording();
            instance.prefs = appPreferencesProvider.get();
            instance.viewModelFactory = viewModelFactoryProvider.get();
        }));
        map.put(InitPinStep4Fragment.class, injector((InitPinStep4Fragment instance) -> {
            instance.prefs = appPreferencesProvider.get();
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
        }));
        // SCOPE car: the car status dashboard, its children and adding a car
        map.put(CarStatusFragment.class, injector((CarStatusFragment instance) -> {
            // RefreshManager is built per injection around the shared token repository, with a new
            // GigyaTokenProvider over prefs and the account service.
            instance.carInfo = carListManagerProvider.get();
            instance.refreshManager = new RefreshManager();
            instance.refreshManager.authRepository = carTokenRepositoryProvider.get();
            instance.refreshManager.gigyaRepository = new GigyaTokenProvider();
            instance.refreshManager.gigyaRepository.preferencesManager = appPreferencesProvider.get();
            instance.refreshManager.gigyaRepository.gigyaAPIService = gigyaApiServiceProvider.get();
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.preferences = appPreferencesProvider.get();
            instance.wordings = wording();
            instance.konfig = konfig();
            // Through the field set in `initialize`, this is the same scoped gateway repository
            // the car view models hold.
            instance.kamareonRepository = carKamareonRepositoryProvider.get();
        }));
        // The car header fragment needs only the car list manager.
        map.put(CarHeaderFragment.class, injector((CarHeaderFragment instance) -> instance.carListCache = carListManagerProvider.get()));
        // The battery status fragments each get the factory and the wording view.
        map.put(BatteryStatusFragment.class, injector((BatteryStatusFragment instance) -> {
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.carListCache = carListManagerProvider.get();
            instance.wording = wording();
        }));
        map.put(FirstDisplayBatteryStatusFragment.class, injector((FirstDisplayBatteryStatusFragment instance) -> {
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
        }));
        map.put(SecondDisplayBatteryStatusFragment.class, injector((SecondDisplayBatteryStatusFragment instance) -> {
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
        }));
        map.put(StaticMileageFragment.class, injector((StaticMileageFragment instance) -> {
            // The static and dynamic mileage fragments each get a new ErrorPopupHelper and
            // AppDatabases as cleaner.
            instance.setRenaultSecurity(new ErrorPopupHelper());
            instance.setKonfig(konfig());
            instance.setAppCleaner(appDatabasesProvider.get());
            instance.setViewModelFactory(viewModelFactoryProvider.get());
            instance.setWording(wording());
        }));
        map.put(DynamicMileageFragment.class, injector((DynamicMileageFragment instance) -> {
            instance.setAppCleaner(appDatabasesProvider.get());
            instance.setKonfig(konfig());
            instance.setPrefs(appPreferencesProvider.get());
            instance.setRenaultSecurity(new ErrorPopupHelper());
            instance.setViewModelFactory(viewModelFactoryProvider.get());
            instance.setWording(wording());
        }));
        map.put(HvacFragment.class, injector((HvacFragment instance) -> {
            // The climate fragment gets the car list manager, factory, config reference,
            // AppDatabases and wording.
            instance.carListCache = carListManagerProvider.get();
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.konfig = konfig();
            instance.dbCleaner = appDatabasesProvider.get();
            instance.wording = wording();
        }));
        // The time picker dialog is injected like any fragment and needs only the wording view.
        map.put(TimePickerDialogFragment.class, injector((TimePickerDialogFragment instance) -> instance.wording = wording()));
        map.put(ChargeScheduleFragment.class, injector((ChargeScheduleFragment instance) -> {
            // The charge schedule fragment gets a new ErrorPopupHelper along with the config,
            // factory and wording.
            instance.dbCleaner = appDatabasesProvider.get();
            instance.carListCache = carListManagerProvider.get();
            instance.renaultSecurity = new ErrorPopupHelper();
            instance.konfig = konfig();
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
        }));
        map.put(CarLockStatusFragment.class, injector((CarLockStatusFragment instance) -> {
            // The lock status fragment gets the car list manager, wording and factory.
            instance.carListCache = carListManagerProvider.get();
            instance.wording = wording();
            instance.viewModelFactory = viewModelFactoryProvider.get();
        }));
        map.put(AddCarFragment.class, injector((AddCarFragment instance) -> {
            // Adding a car also gets a Tracker and a ResourceProvider over the application
            // context, both new per injection.
            instance.carInfo = carListManagerProvider.get();
            instance.konfig = konfig();
            instance.preferences = appPreferencesProvider.get();
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.appDatabases = appDatabasesProvider.get();
            instance.wordings = wording();
            instance.tracker = new Tracker();
            instance.settings = new ResourceProvider(contextProvider.get());
        }));
        // SCOPE host: the help tab's pages
        map.put(ContactUsFragment.class, injector((ContactUsFragment instance) -> {
            // The help tab pages get the config reference and the wording view; the contact page
            // also gets the car list manager and the factory.
            instance.setKonfig(konfig());
            instance.setTradMap(wording());
            instance.setCarListCache(carListManagerProvider.get());
            instance.setViewModelFactory(viewModelFactoryProvider.get());
        }));
        // The FAQ and notices pages take only the wording view through their setters.
        map.put(FaqFragment.class, injector((FaqFragment instance) -> instance.setWording(wording())));
        map.put(AdvicesFragment.class, injector((AdvicesFragment instance) -> {
            instance.configuration = konfig();
            instance.texts = wording();
        }));
        map.put(NoticesFragment.class, injector((NoticesFragment instance) -> instance.setWording(wording())));
        // The car tabs get wording, the factory and the car list manager.
        map.put(CarTabsFragment.class, injector((CarTabsFragment instance) -> {
            instance.wordingMap = wording();
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.carListCache = carListManagerProvider.get();
        }));
        // SCOPE settings: the profile tab's settings page and its language warning
        map.put(ProfileSettingsFragment.class, injector((ProfileSettingsFragment instance) -> {
            // The settings binder is built over the host activity, with the same attachment
            // precondition as the other fragments.
            instance.routerHelper = fragmentLayoutBinder((BaseActivity) instance.requireActivity());
            instance.prefsStore = appPreferencesProvider.get();
            instance.buildUtils = buildVariantStoreProvider.get();
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.config = konfig();
            instance.strings = wording();
        }));
        // The language warning dialog needs only the wording view.
        map.put(LanguageWarningDialog.class, injector((LanguageWarningDialog instance) -> instance.wording = wording()));
        // Returned afresh each time, so each screen's fragment dispatcher holds its own map.
        return map;
    }

    /** SCOPE pairing: the pairing success screens (BaseWordingActivity). */
    private void pairingSuccess(BaseWordingActivity instance) {
        // Both success screens get the single ActivityLayoutBinder, prefs and the live wording
        // view.
        instance.ultimateHelperApplication = activityLayoutBinder();
        instance.preferencesManager = appPreferencesProvider.get();
        instance.setWording(wording());
    }

    /**
     * The app's one ActivityLayoutBinder: it registers on the application, so it is made once, at
     * its first screen, after the splash screen has loaded the wording that its localizer keeps.
     */
    private ActivityLayoutBinder activityLayoutBinder() {
        // Check-then-create on the field, so the first caller builds it and every later caller
        // gets that instance.
        if (activityLayoutBinder == null) {
            // Given a new LayoutLocalizer, whose build country is read at this moment.
            activityLayoutBinder = new ActivityLayoutBinder(applicationProvider.get(), layoutLocalizer());
        }
        return activityLayoutBinder;
    }

    /** Localizes the activity's fragments at each fragment start. */
    private FragmentLayoutBinder fragmentLayoutBinder(BaseActivity activity) {
        // A new binder per call, each with a LayoutLocalizer of its own.
        return new FragmentLayoutBinder(activity, layoutLocalizer());
    }

    private LayoutLocalizer layoutLocalizer() {
        // Reads the build country at each call.
        return new LayoutLocalizer(applicationProvider.get(), buildVariantStoreProvider.get().getBuildCountry());
    }

    private SecurityUiHandler securityUiHandler(Map<String, String> wording) {
        // Combines the config at this moment, AppDatabases, the scoped root detection facade, the
        // given wording and a new ErrorPopupHelper.
        return new SecurityUiHandler(konfig(), appDatabasesProvider.get(), rootDetectionFacadeProvider.get(),
                wording, new ErrorPopupHelper());
    }

    /**
     * A web service that is created at its first call: its address comes from the config, which
     * the splash screen loads after the graph is built.
     */
    private static <T> T onFirstCall(Class<T> type, Provider<T> provider) {
        // Memoises the provider: the real service is built at the first method call on the proxy,
        // then reused for every later call.
        Provider<T> service = DoubleCheck.provider(provider);
        // `Proxy.newProxyInstance` needs an interface type. `equals`, `hashCode` and `toString` on
        // the proxy also pass through this handler, so they too build the service.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            try {
                // Forwards the call with its arguments; `args` is null for a method with none,
                // which `Method.invoke` accepts.
                return method.invoke(service.get(), args);
            } catch (InvocationTargetException e) {
                // Rethrows the service's own exception instead of the reflective wrapper, so
                // callers see the same errors as with a direct call.
                throw e.getCause();
            }
        }));
    }

    private static <T> Provider<AndroidInjector.Factory<?>> injector(MembersInjector<T> membersInjector) {
        // `create` ignores its argument and returns an AndroidInjector whose `inject` delegates to
        // the members injector, so the instance handed to `inject` is the one filled.
        AndroidInjector.Factory<T> factory = instance -> membersInjector::injectMembers;
        // The provider returns this one factory at every `get`.
        return () -> factory;
    }

    @Override
    public void injectApplication(CustomApplication application) {
        // The only read of `activityInjectorProvider`; the application keeps this one dispatcher
        // for all screens.
        application.activityInjector = activityInjectorProvider.get();
        application.buildUtils = buildVariantStoreProvider.get();
        // The application holds the scoped car list manager as its `subscriptions`.
        application.subscriptions = carListManagerProvider.get();
    }

    /** The token worker gets the car gateway token service of the commerce API of the loaded config. */
    @Override
    public void inject(KamereonAuthWorker worker) {
        // A new auth API per worker injection, not the scoped one the view models share; the wired
        // target is read from the config at this moment.
        KamereonAuthApi authApi = new KamereonAuthApi();
        authApi.wiredApi = konfig().getServers().getWired();
        authApi.prefs = appPreferencesProvider.get();
        authApi.country = buildVariantStoreProvider.get().getBuildCountry();
        authApi.rxAuthEndpointInterface = WebServiceFactory.makeMoshiWebService(contextProvider.get(),
                networkMonitorProvider.get(), RxAuthEndpointInterface.class, gigyaApiServiceProvider.get(), null);
        // The worker and its auth API hold the same preferences instance.
        worker.preferencesManager = authApi.prefs;
        worker.authAPIService = authApi;
    }

    private static final class Builder implements AppComponent.Builder {
        /**
         * Collects the only input the graph needs before `build()`.
         */
        private Application application;

        @Override
        public Builder application(Application application) {
            // `Preconditions.checkNotNull` throws NullPointerException for a null application.
            this.application = dagger.internal.Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException when `application(...)` was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(application, Application.class);
            return new DaggerAppComponent(application);
        }
    }
}
