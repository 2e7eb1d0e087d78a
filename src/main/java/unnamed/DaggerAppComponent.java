package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.accenture.bradeza.CustomApplication;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.bradeza.services.KamereonAuthWorker;
import com.accenture.bradeza.features.mileage.MileageActivity;
import com.accenture.bradeza.features.mileage.history.TripHistoryActivity;
import com.accenture.bradeza.features.autonomy.AutonomyActivity;
import renault.glue.kamareon.KamareonDatabase;
import com.accenture.bradeza.activities.EcoAdvicesActivity;
import renault.glue.kamareon.network.kamareon.RxKamareonEndpointInterface;
import com.accenture.bradeza.features.navigation.tripdetails.TripDetailsActivity;
import com.bradeza.configurator.central.model.configuration.Konfig;
import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;
import com.pelderio.authentication.kamereon.RxAuthEndpointInterface;
import com.pelderio.shared.network.NetworkMonitor;

import com.pelderio.carrepo.CarsDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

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

    private Provider<Application> applicationProvider;
    private Provider<Context> contextProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<BuildVariantStore> buildVariantStoreProvider;
    private Provider<NetworkMonitor> networkMonitorProvider;
    private Provider<CruSupport> cruSupportProvider;
    private Provider<PhoneVerifier> phoneVerifierProvider;
    private Provider<RootDetectionFacade> rootDetectionFacadeProvider;
    private Provider<ConfigRepository> configRepositoryProvider;
    private Provider<GigyaApiService> gigyaApiServiceProvider;
    private Provider<CarApiService> carApiServiceProvider;
    private Provider<CarRepository> carRepositoryProvider;
    private Provider<CarListManager> carListManagerProvider;
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private Provider<MapsRepository> mapsRepositoryProvider;
    private Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

    private DaggerAppComponent(Application application) {
        initialize(application);
    }

    public static AppComponent.Builder builder() {
        return new Builder();
    }

    private void initialize(Application application) {
        applicationProvider = InstanceFactory.create(application);
        contextProvider = () -> applicationProvider.get().getApplicationContext();
        appPreferencesProvider = () -> AppPreferences.getInstance(contextProvider.get());
        buildVariantStoreProvider = DoubleCheck.provider(() -> new BuildVariantStore(appPreferencesProvider.get()));
        networkMonitorProvider = DoubleCheck.provider(() -> new ContextNetworkMonitor(contextProvider.get()));
        cruSupportProvider = DoubleCheck.provider(() -> new SecurityInfoStore(appPreferencesProvider.get(), MoshiHolder.getMoshi()));
        phoneVerifierProvider = new ContextFactory(contextProvider, cruSupportProvider);
        rootDetectionFacadeProvider = DoubleCheck.provider(() -> new RootDetectionFacade(phoneVerifierProvider.get()));
        Provider<ConfigRepository2> configFilesProvider = () -> new ConfigRepository2(
                RxConfigurationEndpointInterface.create(), buildVariantStoreProvider.get());
        configRepositoryProvider = DoubleCheck.provider(() -> (ConfigRepository) new SurveyServiceFactory(
                contextProvider, () -> new ConfService(configFilesProvider.get()),
                () -> new ConfDao(contextProvider.get()), () -> new WordingDao(contextProvider.get())).get());
        gigyaApiServiceProvider = DoubleCheck.provider(() -> new GigyaApiService(contextProvider.get(), networkMonitorProvider.get()));

        carApiServiceProvider = DoubleCheck.provider(() -> onFirstCall(CarApiService.class,
                () -> WebServiceFactory.makeMoshiWebService(contextProvider.get(), networkMonitorProvider.get(),
                        CarApiService.class, gigyaApiServiceProvider.get(), null)));
        carRepositoryProvider = DoubleCheck.provider(() -> new CarRepository(carApiServiceProvider.get(),
                CarsDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get()).carDao()));
        carListManagerProvider = DoubleCheck.provider(() -> new CarListManager(appPreferencesProvider.get(), carRepositoryProvider.get()));

        Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> viewModels = new HashMap<>();
        viewModels.put(SplashViewModel.class, () -> new SplashViewModel(
                configRepositoryProvider.get(), gigyaApiServiceProvider.get(), appPreferencesProvider.get()));
        // the car detail screens
        Provider<KamareonRepository> kamareonRepositoryProvider = () -> (KamareonRepository) new KamareonRepositoryFactory(
                () -> (RxKamareonEndpointInterface) new KamareonEndpointFactory(contextProvider, networkMonitorProvider, () -> konfig()).get(),
                appPreferencesProvider).get();
        viewModels.put(MileageViewModel.class, () -> new MileageViewModel(kamareonRepositoryProvider.get()));
        viewModels.put(TripHistoryViewModel.class, () -> new TripHistoryViewModel(kamareonRepositoryProvider.get(), buildVariantStoreProvider.get()));
        viewModels.put(AutonomyViewModel.class, () -> new AutonomyViewModel(
                (CockpitRepository) new CarRepositoryFactory(() -> ServiceFactory.makeAuthWebService(networkMonitorProvider.get()),
                        () -> ServiceFactory.makeCarAdapterDongleWebService(networkMonitorProvider.get()), appPreferencesProvider).get(),
                KamareonDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get()).cockpitDao(),
                CarsDatabase.getInstance(contextProvider.get(), appPreferencesProvider.get()).carDao()));
        mapsRepositoryProvider = DoubleCheck.provider(() -> {
            MapsRepository repository = new MapsRepository();
            repository.wiredApi = konfig().getServers().getWired();
            repository.mapsEndpointInterface = new MapsModule().provideMapsEndpointInterface(contextProvider.get(),
                    networkMonitorProvider.get(), gigyaApiServiceProvider.get(), new Cache(contextProvider.get().getCacheDir()));
            repository.preferencesManager = appPreferencesProvider.get();
            repository.language = Locale.getDefault().getLanguage();
            return repository;
        });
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
        viewModels.put(ReachableAreaViewModel.class, () -> {
            RoutePlannerModule module = new RoutePlannerModule();
            ReachableAreaViewModel viewModel = new ReachableAreaViewModel();
            viewModel.setBenomadRepository(module.provideBenomadRepository(contextProvider.get(), networkMonitorProvider.get()));
            viewModel.setOpenWeatherMapRepository(new WeatherRepository(module.provideWeatherApiService(
                    contextProvider.get(), networkMonitorProvider.get(), Locale.getDefault().getLanguage())));
            viewModel.setErrorAdapter(new BenomadErrorHandler());
            return viewModel;
        });
        viewModelFactoryProvider = DoubleCheck.provider(() -> new ViewModelFactory(viewModels));

        activityInjectorProvider = () -> DispatchingAndroidInjector_Factory.newInstance(
                injectors(), Collections.emptyMap());
    }

    /** The wording of the stored wording file; empty when none is stored yet. */
    private Map<String, String> wording() {
        Map<String, String> wording = ConfigManager.getInstance(contextProvider.get()).getWording();
        return wording != null ? wording : Collections.emptyMap();
    }

    /** The stored config; null when none is stored yet. */
    private Konfig konfig() {
        return KonfigStore.getInstance(contextProvider.get()).getKonfig();
    }

    /**
     * One entry a screen: its class and what fills its fields (the members injector Dagger would
     * generate for it).
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
        map.put(MainActivity.class, injector((MainActivity instance) -> { }));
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
        }));
        map.put(TripHistoryActivity.class, injector((TripHistoryActivity instance) -> {
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
            instance.configuration = konfig();
            instance.buildUtils = buildVariantStoreProvider.get();
        }));
        map.put(EcoAdvicesActivity.class, injector((EcoAdvicesActivity instance) -> instance.configuration = konfig()));
        map.put(TripDetailsActivity.class, injector((TripDetailsActivity instance) -> {
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
        }));
        return map;
    }

    /** The screens' fragments and what fills their fields. */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectors() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
        map.put(MileageFragment.class, injector((MileageFragment instance) -> {
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.wording = wording();
        }));
        return map;
    }

    /**
     * A web service that is created at its first call: its address comes from the config, which
     * the splash screen loads after the graph is built.
     */
    private static <T> T onFirstCall(Class<T> type, Provider<T> provider) {
        Provider<T> service = DoubleCheck.provider(provider);
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            try {
                return method.invoke(service.get(), args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }));
    }

    private static <T> Provider<AndroidInjector.Factory<?>> injector(MembersInjector<T> membersInjector) {
        AndroidInjector.Factory<T> factory = instance -> membersInjector::injectMembers;
        return () -> factory;
    }

    @Override
    public void injectApplication(CustomApplication application) {
        application.activityInjector = activityInjectorProvider.get();
        application.buildUtils = buildVariantStoreProvider.get();
        application.subscriptions = carListManagerProvider.get();
    }

    /** The token worker gets the car gateway token service of the commerce API of the loaded config. */
    @Override
    public void inject(KamereonAuthWorker worker) {
        KamereonAuthApi authApi = new KamereonAuthApi();
        authApi.wiredApi = konfig().getServers().getWired();
        authApi.prefs = appPreferencesProvider.get();
        authApi.country = buildVariantStoreProvider.get().getBuildCountry();
        authApi.rxAuthEndpointInterface = WebServiceFactory.makeMoshiWebService(contextProvider.get(),
                networkMonitorProvider.get(), RxAuthEndpointInterface.class, gigyaApiServiceProvider.get(), null);
        worker.preferencesManager = authApi.prefs;
        worker.authAPIService = authApi;
    }

    private static final class Builder implements AppComponent.Builder {
        private Application application;

        @Override
        public Builder application(Application application) {
            this.application = dagger.internal.Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(application, Application.class);
            return new DaggerAppComponent(application);
        }
    }
}
