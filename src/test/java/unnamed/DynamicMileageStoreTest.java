package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pelderio.carrepo.CarsDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renault.glue.kamareon.models.mileage.DynamicMileage;
import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * The connected mileage the dashboard shows is read from the car once a day: the car's answer is
 * stored, a later read within the day gets the stored one without asking the car, and a forced
 * read (pull-to-refresh) asks the car again.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicMileageStoreTest {
    private CarTestSession session;
    private DynamicMileageRepository mileage;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void signIn() throws Exception {
        session = new CarTestSession(RuntimeEnvironment.getApplication());
        mileage = new DynamicMileageRepository(session.kamereon, new StoredDynamicMileageDao(session.prefs),
                CarsDatabase.getInstance(RuntimeEnvironment.getApplication(), session.prefs));
    }

    @After
    public void stopServer() {
        session.run.stop();
    }

    @Test
    public void theCarIsAskedOnceADayUnlessTheReadIsForced() {
        DynamicMileage first = CarTestSession.io(() -> mileage.getDynamicMileage(CarTestSession.ZOE, false).blockingGet());
        assertEquals(Integer.valueOf(12450), first.getDynamicMileageValue());
        assertNotNull(session.prefs.getString("DYNAMIC_MILEAGE_" + CarTestSession.ZOE));

        session.server.stop();
        DynamicMileage stored = CarTestSession.io(() -> mileage.getDynamicMileage(CarTestSession.ZOE, false).blockingGet());
        assertEquals(Integer.valueOf(12450), stored.getDynamicMileageValue());
        Throwable forced = CarTestSession.io(() -> mileage.getDynamicMileage(CarTestSession.ZOE, true).ignoreElement().blockingGet());
        assertNotNull(forced);
    }
}
