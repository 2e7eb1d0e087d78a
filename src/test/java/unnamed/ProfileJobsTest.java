/*
 * Runs ChangePasswordViewModel.updatePassword against a PersonRepository wired by hand over a
 * local test server, then checks the outcome by logging in again. signIn starts the server and
 * loads the configuration. It logs in through GigyaApiService to get a uid and a JWT, and stores
 * those with the person, account and country keys in AppPreferences. It then builds a
 * PersonService and an in-memory Room database for the repository. The await and done helpers pump
 * the Robolectric main looper until the view model's LiveData holds a non-loading Resource, and
 * stopServer closes the database and the server after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;
import com.pelderio.personrepo.PersonsDatabase;
import com.pelderio.personrepo.network.RxWiredEndpointInterface;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;
import stubs.server.StandIns;

/**
 * The profile's password change through the app's view model and repositories, joined as the
 * app's modules join them (NetworkModule, PersonServiceFactory, the persons database), signed in as
 * Ana against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileJobsTest {
    private static final String PERSON = "person-ana-horvat";
    private static final String EMAIL = "ana.horvat@example.hr";
    /**
     * The account's password at the start of each test; the test changes it, and each test starts
     * a new server in signIn.
     */
    private static final String PASSWORD = "Lozinka2024";

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private GigyaApiService gigya;
    private AppPreferences prefs;
    private PersonsDatabase personsDb;
    private PersonRepository repository;

    @Before
    public void signIn() throws Exception {
        server = StandIns.start(app);
        prefs = AppPreferences.getInstance(app);
        BuildVariantStore buildUtils = new BuildVariantStore(prefs);
        // Blocking here keeps the configuration load ahead of the login and the KonfigStore read
        // below.
        new ConfigRepository(app, new ConfService(new ConfigRepository2(RxConfigurationEndpointInterface.create(), buildUtils)),
                new ConfDao(app), new WordingDao(app)).getConf(7).blockingGet();
        ContextNetworkMonitor monitor = new ContextNetworkMonitor(app);
        gigya = new GigyaApiService(app, monitor);
        // The uid from this login is needed for the JWT request, so the login must succeed before
        // the token can be fetched.
        String uid = gigya.login(EMAIL, PASSWORD).blockingGet().UID;
        prefs.setStringSynchronously("GIGYA_UID", uid);
        // The JWT's idToken is stored under the access-token key next to the uid, person, account
        // and country keys.
        prefs.setStringSynchronously("com.accenture.renault.WIRED_ACCESS_TOKEN", gigya.getJwt(uid).blockingGet().idToken);
        prefs.setStringSynchronously("PERSON_ID", PERSON);
        prefs.setStringSynchronously("WIRED_ACCOUNT_ID", "account-ana-horvat");
        prefs.setStringSynchronously("WIRED_COUNTRY", "HR");

        // The service's collaborators are assigned as fields by hand, so each one it reads must be
        // set before the repository uses it.
        PersonService service = new PersonService();
        service.wiredEndpoint = WebServiceFactory.makeWebService(app, monitor, RxWiredEndpointInterface.class, gigya);
        service.networkMonitor = monitor;
        service.targetApi = KonfigStore.getInstance(app).getKonfig().getServers().getWired();
        service.country = "HR";
        service.brand = "RENAULT";
        service.language = "hr";
        service.locale = "hr-HR";
        service.preferences = prefs;
        service.buildUtils = buildUtils;
        // In-memory Room database: nothing persists between tests, and stopServer closes it.
        personsDb = Room.inMemoryDatabaseBuilder(app, PersonsDatabase.class).build();
        repository = new PersonRepository(service, personsDb.personDao(), personsDb.communicationPreferenceDao(), personsDb);
    }

    @After
    public void stopServer() {
        personsDb.close();
        server.stop();
    }

    /**
     * Polls at most 200 times, 25 ms apart (about 5 s), and idles the main looper each round so
     * posted LiveData updates are delivered. A final idle and assertNotNull fail the test with "no
     * answer" if no value arrived.
     */
    private static <T> T await(LiveData<T> data) {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no answer", data.getValue());
        return data.getValue();
    }

    /** The first answer that is not a loading state. */
    private static <T> Resource<T> done(LiveData<Resource<T>> data) {
        // Loops while the value is null or LOADING, and each await inside can itself wait about 5
        // s, so the bound is loose. The last await returns whatever non-null value is current.
        for (int i = 0; i < 200 && (data.getValue() == null || data.getValue().getStatus() == Status.LOADING); i++) {
            await(data);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return await(data);
    }

    @Test
    public void aPasswordChangeNeedsTheCurrentPassword() {
        ChangePasswordViewModel wrong = new ChangePasswordViewModel();
        wrong.personRepo = repository;
        wrong.prefs = prefs;
        wrong.updatePassword("Pogresna123", "NovaLozinka2025");
        // The failed attempt must leave the old password working; an errorCode of 0 means that
        // login succeeded.
        assertEquals(Status.ERROR, done(wrong.getUpdatePasswordLiveData()).getStatus());
        assertEquals(0, gigya.login(EMAIL, PASSWORD).blockingGet().errorCode);

        ChangePasswordViewModel right = new ChangePasswordViewModel();
        right.personRepo = repository;
        right.prefs = prefs;
        right.updatePassword(PASSWORD, "NovaLozinka2025");
        assertEquals(Status.SUCCESS, done(right.getUpdatePasswordLiveData()).getStatus());
        // After the change, the old password is refused (non-zero errorCode) and the new one is
        // accepted.
        assertNotEquals(0, gigya.login(EMAIL, PASSWORD).blockingGet().errorCode);
        assertEquals(0, gigya.login(EMAIL, "NovaLozinka2025").blockingGet().errorCode);
    }
}
