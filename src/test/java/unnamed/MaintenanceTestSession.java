package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.accenture.bradeza.CustomApplication;
import com.accenture.bradeza.features.mileage.MileageActivity;

import com.bradeza.configurator.central.model.configuration.TargetApi;
import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import java.util.concurrent.TimeUnit;

import dagger.android.DispatchingAndroidInjector;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import stubs.server.StandIns;

/**
 * The maintenance and offers tests' start: the stand-in server, the config and wording loaded as
 * the splash screen loads them, and Ana signed in as the sign-in screen leaves the session.
 */
final class MaintenanceTestSession {
    static final String ZOE = "VF1AG000164123456";
    static final String CLIO = "VF1RFB00X65123457";
    static final String CAPTUR = "VF1BJR00X60123458";
    static final String EMAIL = "ana.horvat@example.hr";
    static final String PERSON_ID = "person-ana-horvat";
    static final String ACCOUNT_ID = "account-ana-horvat";

    private MaintenanceTestSession() {
    }

    static StandInServer start(Application app) throws Exception {
        AndroidKeyStoreStandIn.install();
        StandInServer server = StandIns.start(app);
        AppPreferences prefs = AppPreferences.getInstance(app);
        ConfigRepository config = new ConfigRepository(app,
                new ConfService(new ConfigRepository2(RxConfigurationEndpointInterface.create(), new BuildVariantStore(prefs))),
                new ConfDao(app), new WordingDao(app));
        config.getConf(7).blockingGet();
        config.getWording(7).blockingGet();
        GigyaApiService accounts = new GigyaApiService(app, new ContextNetworkMonitor(app));
        String uid = accounts.login(EMAIL, "Lozinka2024").blockingGet().getUID();
        prefs.setStringSynchronously("GIGYA_UID", uid);
        prefs.setStringSynchronously("com.accenture.renault.WIRED_ACCESS_TOKEN", accounts.getJwt(uid).blockingGet().idToken);
        prefs.setStringSynchronously("com.accenture.renault.LOGIN_ID", EMAIL);
        prefs.setStringSynchronously("PERSON_ID", PERSON_ID);
        prefs.setStringSynchronously("WIRED_ACCOUNT_ID", ACCOUNT_ID);
        return server;
    }

    /**
     * The view-model factory the app's injection hands the offers page: the page is filled by the
     * fragment injector that the app gives its screens (the mileage history screen's here).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ViewModelProvider.Factory viewModelFactory(CustomApplication app) {
        MileageActivity host = new MileageActivity();
        ((DispatchingAndroidInjector) app.activityInjector).inject(host);
        OffersFragment page = new OffersFragment();
        host.fragmentInjector.inject(page);
        return page.getViewModelFactory();
    }

    /** The commerce API's address and key as the loaded config names them. */
    static TargetApi wiredApi(Application app) {
        return KonfigStore.getInstance(app).getKonfig().getServers().getWired();
    }

    /** Runs the main looper until [data] holds a resource that is no longer loading. */
    static <T> Resource<T> awaitResource(LiveData<Resource<T>> data) {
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
