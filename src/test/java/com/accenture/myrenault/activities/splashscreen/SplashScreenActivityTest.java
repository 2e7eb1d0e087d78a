package com.accenture.myrenault.activities.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.features.unloggedhome.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import stubs.server.StandIns;
import unnamed.ConfigManager;
import unnamed.KonfigStore;

/**
 * The app's start: the splash screen loads the config and the wording from the server, checks the
 * device and opens the welcome screen worded with what the server served.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private StandInServer server;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void startReachesTheWelcomeScreenWithTheServedWording() throws Exception {
        server = StandIns.start(RuntimeEnvironment.getApplication());

        AppRun app = AppRun.launch();
        assertTrue(app.front instanceof SplashScreenActivity);

        assertTrue(app.runUntilFront(LoginActivity.class, 20_000));
        assertNotNull(KonfigStore.getInstance(RuntimeEnvironment.getApplication()).getKonfig());
        String served = ConfigManager.getInstance(RuntimeEnvironment.getApplication()).getWording().get("main_page_title");
        assertNotNull(served);
        assertEquals(served, ((TextView) app.front.findViewById(R.id.mainTitle)).getText().toString());
    }
}
