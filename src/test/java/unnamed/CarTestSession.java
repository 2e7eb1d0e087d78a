package unnamed;

import android.app.Application;

import com.accenture.bradeza.AppRun;
import com.bradeza.configurator.central.model.configuration.TargetApi;
import com.pelderio.authentication.kamereon.RxAuthEndpointInterface;
import com.pelderio.carrepo.CarsDatabase;
import com.pelderio.carrepo.network.CarsEndpointInterface;
import com.pelderio.carrepo.network.MileageEndPointInterface;

import renault.glue.kamareon.network.remoteservices.RxWiredKamereonEndpointInterface;
import stubs.server.StandInServer;

/**
 * The car tests' start: Ana signed in from the app's start (AppRun.signIn), and the car gateway
 * repositories joined from the app's classes on her session.
 */
final class CarTestSession {
    static final String ZOE = "VF1AG000164123456";
    static final String CLIO = "VF1RFB00X65123457";
    static final String CAPTUR = "VF1BJR00X60123458";
    static final String ACCOUNT_ID = "account-ana-horvat";

    final AppRun run;
    final StandInServer server;
    final AppPreferences prefs;
    final GigyaApiService accounts;
    /**
     * These repositories are created empty and get their fields only in the constructor. Any use
     * before the constructor finishes meets null fields.
     */
    final KamereonRepository kamereon = new KamereonRepository();
    final KamereonTokenRepository tokens = new KamereonTokenRepository();
    final CarDao carDao;
    final CarRepository cars;
    final MileageRepository mileage = new MileageRepository();

    CarTestSession(Application app) throws Exception {
        run = AppRun.signIn();
        server = run.server;
        prefs = AppPreferences.getInstance(app);
        accounts = new GigyaApiService(app, new ContextNetworkMonitor(app));
        // This single target is given to auth, kamereon, cars and mileage, so all four talk to the
        // same server.
        TargetApi wiredApi = KonfigStore.getInstance(app).getKonfig().getServers().getWired();
        ContextNetworkMonitor monitor = new ContextNetworkMonitor(app);
        KamereonAuthApi auth = new KamereonAuthApi();
        auth.wiredApi = wiredApi;
        auth.prefs = prefs;
        auth.country = new BuildVariantStore(prefs).getBuildCountry();
        // Every endpoint here is made with the same account service and monitor, and null as the
        // last factory argument.
        auth.rxAuthEndpointInterface = WebServiceFactory.makeMoshiWebService(app, monitor, RxAuthEndpointInterface.class, accounts, null);
        // The token repository gets its tokens through the auth api configured just above.
        tokens.preferencesManager = prefs;
        tokens.authAPIService = auth;
        kamereon.wiredApi = wiredApi;
        kamereon.prefs = prefs;
        kamereon.rxWiredKamereonEndpointInterface = WebServiceFactory.makeMoshiWebService(app, monitor, RxWiredKamereonEndpointInterface.class, accounts, null);
        // A second store over the same preferences supplies the country and language for the cars
        // and mileage calls.
        BuildVariantStore build = new BuildVariantStore(prefs);
        carDao = CarsDatabase.getInstance(app, prefs).carDao();
        cars = new CarRepository(new WiredCarApiService(WebServiceFactory.makeMoshiWebService(app, monitor,
                CarsEndpointInterface.class, accounts, null), build, wiredApi), carDao);
        mileage.wiredApi = wiredApi;
        mileage.country = build.getBuildCountry();
        mileage.lang = build.getBuildLanguage();
        mileage.endpoint = WebServiceFactory.makeMoshiWebService(app, monitor, MileageEndPointInterface.class, accounts, null);
    }

    /** [work] on the io pool, as the app runs its storage work (Room refuses the main thread). */
    static <T> T io(java.util.concurrent.Callable<T> work) {
        // blockingGet holds the calling thread until the Single ends, so a failure inside the work
        // is thrown back to the test.
        return io.reactivex.Single.fromCallable(work).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
    }
}
