package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.bradeza.configurator.central.model.configuration.TargetApi;
import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;
import com.pelderio.authentication.kamereon.RxAuthEndpointInterface;
import com.pelderio.carrepo.CarsDatabase;
import com.pelderio.carrepo.network.CarsEndpointInterface;
import com.pelderio.carrepo.network.MileageEndPointInterface;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import java.util.concurrent.TimeUnit;

import renault.glue.kamareon.network.remoteservices.RxWiredKamereonEndpointInterface;
import stubs.server.StandInServer;
import stubs.server.StandIns;
import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * The car tests' start: the stand-in server, the config and wording loaded as the splash screen
 * loads them, Ana signed in as the sign-in screen leaves the session, and the car gateway
 * repositories joined from the app's classes.
 */
final class CarTestSession {
    static final String ZOE = "VF1AG000164123456";
    static final String CLIO = "VF1RFB00X65123457";
    static final String CAPTUR = "VF1BJR00X60123458";
    static final String ACCOUNT_ID = "account-ana-horvat";

    final StandInServer server;
    final AppPreferences prefs;
    final GigyaApiService accounts;
    final KamereonRepository kamereon = new KamereonRepository();
    final KamereonTokenRepository tokens = new KamereonTokenRepository();
    final CarDao carDao;
    final CarRepository cars;
    final MileageRepository mileage = new MileageRepository();

    CarTestSession(Application app) throws Exception {
        AndroidKeyStoreStandIn.install();
        server = StandIns.start(app);
        prefs = AppPreferences.getInstance(app);
        ConfigRepository config = new ConfigRepository(app,
                new ConfService(new ConfigRepository2(RxConfigurationEndpointInterface.create(), new BuildVariantStore(prefs))),
                new ConfDao(app), new WordingDao(app));
        config.getConf(7).blockingGet();
        config.getWording(7).blockingGet();
        accounts = new GigyaApiService(app, new ContextNetworkMonitor(app));
        String uid = accounts.login("ana.horvat@example.hr", "Lozinka2024").blockingGet().getUID();
        prefs.setStringSynchronously("GIGYA_UID", uid);
        prefs.setStringSynchronously("com.accenture.renault.WIRED_ACCESS_TOKEN", accounts.getJwt(uid).blockingGet().idToken);
        prefs.setStringSynchronously("com.accenture.renault.LOGIN_ID", "ana.horvat@example.hr");
        prefs.setStringSynchronously("PERSON_ID", "person-ana-horvat");
        prefs.setStringSynchronously("WIRED_ACCOUNT_ID", ACCOUNT_ID);

        TargetApi wiredApi = KonfigStore.getInstance(app).getKonfig().getServers().getWired();
        ContextNetworkMonitor monitor = new ContextNetworkMonitor(app);
        KamereonAuthApi auth = new KamereonAuthApi();
        auth.wiredApi = wiredApi;
        auth.prefs = prefs;
        auth.country = new BuildVariantStore(prefs).getBuildCountry();
        auth.rxAuthEndpointInterface = WebServiceFactory.makeMoshiWebService(app, monitor, RxAuthEndpointInterface.class, accounts, null);
        tokens.preferencesManager = prefs;
        tokens.authAPIService = auth;
        kamereon.wiredApi = wiredApi;
        kamereon.prefs = prefs;
        kamereon.rxWiredKamereonEndpointInterface = WebServiceFactory.makeMoshiWebService(app, monitor, RxWiredKamereonEndpointInterface.class, accounts, null);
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
        return io.reactivex.Single.fromCallable(work).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
    }

    /** Runs the main looper until [data] holds a resource that is no longer loading. */
    static <T> Resource<T> await(LiveData<? extends Resource<T>> data) {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Resource<T> value = data.getValue();
            if (value != null && value.getStatus() != Status.LOADING) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("No answer in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
