package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;
import stubs.server.StandIns;

/**
 * The config and wording files as the splash screen loads them: from the config server, stored,
 * and read back from storage when the server can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigRepositoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIns.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Joined as the app's factories join it (ConfigRepositoryFactory, SurveyServiceFactory). */
    private ConfigRepository repository() {
        // The configuration endpoint and the build store are wired into the fetch layer. The
        // repository combines that layer with the config and wording storage.
        ConfigRepository2 files = new ConfigRepository2(RxConfigurationEndpointInterface.create(),
                new BuildVariantStore(AppPreferences.getInstance(app)));
        return new ConfigRepository(app, new ConfService(files), new ConfDao(app), new WordingDao(app));
    }

    @Test
    public void configAndWordingAreFetchedAndStored() {
        ConfigRepository repository = repository();

        // The config file name carries the country and language, and the repository returns that
        // file's contents unchanged.
        assertEquals(server.file("config_hr_HR.json"), repository.getConf(7).blockingGet());
        assertEquals(server.file("hr_HR.json"), repository.getWording(7).blockingGet());
        // Reading the file back through a separate ConfDao shows that the fetch also stored it.
        assertEquals(server.file("config_hr_HR.json"), new ConfDao(app).read("config_hr_HR.json"));
        assertEquals(server.address(), KonfigStore.getInstance(app).getKonfig().getServers().getWired().getTarget());
        // After getWording, ConfigManager serves the loaded wording.
        assertEquals("Prijava", ConfigManager.getInstance(app).getWording().get("signin_title"));
    }

    @Test
    public void aLaterStartWithTheServerDownReadsTheStoredCopy() {
        repository().getConf(7).blockingGet();
        repository().getWording(7).blockingGet();
        // The server stops only after both files were fetched once. The fresh repositories below
        // must then fall back to the stored copies.
        server.stop();

        assertEquals(server.file("config_hr_HR.json"), repository().getConf(7).blockingGet());
        assertEquals(server.file("hr_HR.json"), repository().getWording(7).blockingGet());
        assertNotNull(KonfigStore.getInstance(app).getKonfig());
    }

    @Test
    public void aWordingKeyThatIsAbsentGivesTheKeyBack() {
        repository().getWording(7).blockingGet();
        Map<String, String> wording = ConfigManager.getInstance(app).getWording();

        // getOrKey returns the worded text when the key is present and the key itself when it is
        // absent.
        assertEquals("Registracija", WordingUtils.getOrKey(wording, "main_signup_btn"));
        assertEquals("no_such_key", WordingUtils.getOrKey(wording, "no_such_key"));
    }
}
