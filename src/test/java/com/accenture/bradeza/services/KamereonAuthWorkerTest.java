package com.accenture.bradeza.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.AppPreferences;

/**
 * A signed-in session opening the main screen starts the token worker on WorkManager, which keeps
 * a car gateway token of less than an hour and fetches a fresh one from the commerce API otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class KamereonAuthWorkerTest {

    private AppRun run;
    private AppPreferences prefs;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    /** Ana signed in from the app's start; its token work done and forgotten, so that a test's own work is the one looked at. */
    @Before
    public void signIn() throws Exception {
        run = AppRun.signIn();
        prefs = AppPreferences.getInstance();
        finishedWork();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).pruneWork().getResult().get();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    @Test
    public void signedInSessionStoresAFreshGatewayToken() throws Exception {
        prefs.setStringSynchronously("KAMEREON_TOKEN", "kmr-expired");
        prefs.setLong("KAMEREON_TOKEN_TIMESTAMP", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2));
        long before = System.currentTimeMillis();

        assertEquals(WorkInfo.State.SUCCEEDED, openSignedIn());

        String token = prefs.getString("KAMEREON_TOKEN");
        assertNotEquals("kmr-expired", token);
        assertTrue(token, token.startsWith("kmr-"));
        assertTrue(prefs.getLong("KAMEREON_TOKEN_TIMESTAMP") >= before);
    }

    @Test
    public void tokenYoungerThanAnHourIsKept() throws Exception {
        long stored = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(50);
        prefs.setStringSynchronously("KAMEREON_TOKEN", "kmr-recent");
        prefs.setLong("KAMEREON_TOKEN_TIMESTAMP", stored);

        assertEquals(WorkInfo.State.SUCCEEDED, openSignedIn());

        assertEquals("kmr-recent", prefs.getString("KAMEREON_TOKEN"));
        assertEquals(stored, prefs.getLong("KAMEREON_TOKEN_TIMESTAMP"));
    }

    @Test
    public void noAccountNoToken() throws Exception {
        prefs.setStringSynchronously("WIRED_ACCOUNT_ID", null);
        prefs.setStringSynchronously("KAMEREON_TOKEN", null);

        KamereonAuthWorker.launch();
        assertEquals(WorkInfo.State.FAILED, finishedWork());

        assertEquals(null, prefs.getString("KAMEREON_TOKEN"));
    }

    /** Opens the main screen signed in and waits for the token work it starts to finish. */
    private static WorkInfo.State openSignedIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("auto-login", true);
        AppRun.build(MainActivity.class, intent).setup();
        return finishedWork();
    }

    /** Waits for the token work to finish. */
    private static WorkInfo.State finishedWork() throws Exception {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                    .getWorkInfosForUniqueWork(KamereonAuthWorker.class.getSimpleName()).get();
            if (!work.isEmpty() && work.get(0).getState().isFinished()) {
                return work.get(0).getState();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("The token work did not finish in time");
    }
}
