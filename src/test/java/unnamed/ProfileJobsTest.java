package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;
import com.pelderio.carrepo.CarsDatabase;
import com.pelderio.contractrepo.ContractDatabase;
import com.pelderio.maintenancerepo.MaintenanceDatabase;
import com.pelderio.personrepo.PersonsDatabase;
import com.pelderio.personrepo.models.CommunicationPreference;
import com.pelderio.personrepo.models.GPerson;
import com.pelderio.personrepo.network.RxWiredEndpointInterface;
import com.pelderio.personrepo.sharedmodels.request.Purpose;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import offerrepo.OffersDatabase;
import stubs.server.StandInServer;
import stubs.server.StandIns;

/**
 * The profile tab's jobs through the app's view models and repositories, joined as the app's
 * modules join them (NetworkModule, PersonServiceFactory, the persons database), signed in as Ana
 * against the stand-in server. The app's start (CustomApplication, DaggerAppComponent) is not in
 * the build yet, so the plain Application runs them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileJobsTest {
    private static final String PERSON = "person-ana-horvat";
    private static final String EMAIL = "ana.horvat@example.hr";
    private static final String PASSWORD = "Lozinka2024";

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private GigyaApiService gigya;
    private AppPreferences prefs;
    private PersonService service;
    private PersonsDatabase personsDb;
    private PersonRepository repository;
    private String uid;

    @Before
    public void signIn() throws Exception {
        server = StandIns.start(app);
        prefs = AppPreferences.getInstance(app);
        BuildVariantStore buildUtils = new BuildVariantStore(prefs);
        new ConfigRepository(app, new ConfService(new ConfigRepository2(RxConfigurationEndpointInterface.create(), buildUtils)),
                new ConfDao(app), new WordingDao(app)).getConf(7).blockingGet();
        ContextNetworkMonitor monitor = new ContextNetworkMonitor(app);
        gigya = new GigyaApiService(app, monitor);
        uid = gigya.login(EMAIL, PASSWORD).blockingGet().UID;
        prefs.setStringSynchronously("GIGYA_UID", uid);
        prefs.setStringSynchronously("com.accenture.renault.WIRED_ACCESS_TOKEN", gigya.getJwt(uid).blockingGet().idToken);
        prefs.setStringSynchronously("PERSON_ID", PERSON);
        prefs.setStringSynchronously("WIRED_ACCOUNT_ID", "account-ana-horvat");
        prefs.setStringSynchronously("WIRED_COUNTRY", "HR");

        service = new PersonService();
        service.wiredEndpoint = WebServiceFactory.makeWebService(app, monitor, RxWiredEndpointInterface.class, gigya);
        service.networkMonitor = monitor;
        service.targetApi = KonfigStore.getInstance(app).getKonfig().getServers().getWired();
        service.country = "HR";
        service.brand = "RENAULT";
        service.language = "hr";
        service.locale = "hr-HR";
        service.preferences = prefs;
        service.buildUtils = buildUtils;
        personsDb = Room.inMemoryDatabaseBuilder(app, PersonsDatabase.class).build();
        repository = new PersonRepository(service, personsDb.personDao(), personsDb.communicationPreferenceDao(), personsDb);
    }

    @After
    public void stopServer() {
        personsDb.close();
        server.stop();
    }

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

    private GPerson fetchPerson() {
        return repository.getPersonFromApi(PERSON, "HR").blockingFirst();
    }

    @Test
    public void profileShowsThePersonAndAnEditIsReadBack() {
        GPerson person = fetchPerson();
        ProfileInfosViewModel profile = new ProfileInfosViewModel(repository, personsDb.personDao());
        Resource<GPerson> shown = done(profile.getPersonById(PERSON));
        assertEquals(Status.SUCCESS, shown.getStatus());
        assertEquals("Ana", shown.getData().getFirstName());
        assertEquals(EMAIL, shown.getData().getEmails().get(0).getEmailValue());

        PersonBoundView edited = person.toBoundView();
        edited.setLastName("Horvat Kovač");
        edited.setCity("Split");
        Resource<PersonBoundView> saved = done(profile.updatePerson(PERSON, "HR", edited, person));

        assertEquals(Status.SUCCESS, saved.getStatus());
        assertEquals("Horvat Kovač", saved.getData().getLastName());
        GPerson readBack = service.getPerson(PERSON, null).blockingFirst();
        assertEquals("Horvat Kovač", readBack.getLastName());
        assertEquals("Split", readBack.getAddresses().get(0).getCity());
    }

    @Test
    public void aPasswordChangeNeedsTheCurrentPassword() {
        ChangePasswordViewModel wrong = new ChangePasswordViewModel();
        wrong.personRepo = repository;
        wrong.prefs = prefs;
        wrong.updatePassword("Pogresna123", "NovaLozinka2025");
        assertEquals(Status.ERROR, done(wrong.getUpdatePasswordLiveData()).getStatus());
        assertEquals(0, gigya.login(EMAIL, PASSWORD).blockingGet().errorCode);

        ChangePasswordViewModel right = new ChangePasswordViewModel();
        right.personRepo = repository;
        right.prefs = prefs;
        right.updatePassword(PASSWORD, "NovaLozinka2025");
        assertEquals(Status.SUCCESS, done(right.getUpdatePasswordLiveData()).getStatus());
        assertNotEquals(0, gigya.login(EMAIL, PASSWORD).blockingGet().errorCode);
        assertEquals(0, gigya.login(EMAIL, "NovaLozinka2025").blockingGet().errorCode);
    }

    @Test
    public void switchingAnAlertIsStored() {
        AlertViewModel alerts = new AlertViewModel(repository);
        LiveData<Resource<List<CommunicationPreference>>> preferences = alerts.getPreferencesLiveData();
        preferences.observeForever(resource -> { });
        List<CommunicationPreference> shown = null;
        for (int i = 0; i < 200 && (shown == null || shown.isEmpty()); i++) {
            Resource<List<CommunicationPreference>> resource = done(preferences);
            shown = resource.getStatus() == Status.SUCCESS ? resource.getData() : null;
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, shown.size());
        assertEquals(CommunicationPreference.Consent.UNDEFINED, shown.get(0).getValue());

        List<CommunicationPreference> switched = new ArrayList<>(shown);
        switched.get(0).setValue(CommunicationPreference.Consent.YES);
        alerts.updatePreferences(switched);

        assertEquals(Status.SUCCESS, done(alerts.getOnFormPost()).getStatus());
        Purpose stored = service.getPurposes().blockingFirst().body().get(0);
        assertEquals("YES", stored.getConsents().get(0).getAgreements().get(0).getValue());
        assertEquals("NO", Purpose.buildEmailDefault(false).getConsents().get(0).getAgreements().get(0).getValue());
        assertEquals(CommunicationPreference.Consent.YES,
                personsDb.communicationPreferenceDao().findByPerson(PERSON).blockingFirst().get(0).getValue());
    }

    @Test
    public void deletingTheAccountWithAReasonEndsItsSignIn() {
        fetchPerson();
        AccountDeletionViewModel deletion = new AccountDeletionViewModel();
        deletion.gigyaAPIService = gigya;
        deletion.cancelApiService = new CancellationReasonsRepository();
        deletion.cancelApiService.wiredApi = service.targetApi;
        deletion.cancelApiService.endpoint = new CancellationRefModule().provideCancellationRefEndpointInterface(app,
                new ContextNetworkMonitor(app), gigya);
        deletion.cancelApiService.buildUtils = service.buildUtils;
        deletion.cancelApiService.country = "hr";
        deletion.personRepository = repository;
        deletion.wiredAPIService = service;
        deletion.gigyaLoginErrorConverter = new GigyaErrorConverter<>();
        deletion.preferencesManager = prefs;
        deletion.appCleaner = databases();

        deletion.getDeletionReasons();
        Resource<DeletionReasonList> reasons = done(deletion.getGetReasonResult());
        assertEquals(3, reasons.getData().getValues().size());

        deletion.deleteAccount("Pogresna123", uid, "signature");
        assertEquals(Status.ERROR, done(deletion.getDeleteResult()).getStatus());
        assertEquals(0, gigya.login(EMAIL, PASSWORD).blockingGet().errorCode);

        AccountDeletionViewModel again = new AccountDeletionViewModel();
        again.gigyaAPIService = gigya;
        again.personRepository = repository;
        again.wiredAPIService = service;
        again.gigyaLoginErrorConverter = new GigyaErrorConverter<>();
        again.preferencesManager = prefs;
        again.appCleaner = deletion.appCleaner;
        again.deleteAccount(PASSWORD, uid, "signature");

        assertEquals(Status.SUCCESS, done(again.getDeleteResult()).getStatus());
        assertNotEquals(0, gigya.login(EMAIL, PASSWORD).blockingGet().errorCode);
        assertNull(prefs.getString("PERSON_ID"));
    }

    @Test
    public void loggingOutClearsTheSession() {
        fetchPerson();
        ProfileInfosViewModel profile = new ProfileInfosViewModel(repository, personsDb.personDao());
        profile.clearAllUseCase = databases();
        profile.clearAll();

        assertEquals(Status.SUCCESS, done(profile.logoutResult).getStatus());
        assertNull(prefs.getString("PERSON_ID"));
        assertNull(prefs.getString("com.accenture.renault.WIRED_ACCESS_TOKEN"));
        android.database.Cursor persons = personsDb.query("SELECT COUNT(*) FROM persons", null);
        persons.moveToFirst();
        assertEquals(0, persons.getInt(0));
        persons.close();
    }

    private AppDatabases databases() {
        AppDatabases databases = new AppDatabases();
        databases.carsDatabase = Room.inMemoryDatabaseBuilder(app, CarsDatabase.class).build();
        databases.personsDatabase = personsDb;
        databases.maintenanceDatabase = Room.inMemoryDatabaseBuilder(app, MaintenanceDatabase.class).build();
        databases.contractDatabase = Room.inMemoryDatabaseBuilder(app, ContractDatabase.class).build();
        databases.offersDatabase = Room.inMemoryDatabaseBuilder(app, OffersDatabase.class).build();
        databases.appPreferences = prefs;
        return databases;
    }
}
