package com.accenture.bradeza.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.features.unloggedhome.LoginActivity;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import stubs.server.StandIns;

/**
 * The main screen opens through the app's injection (dagger-android from the application's
 * graph) in the mode its caller asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void guestEntryOpensTheMainScreenInGuestMode() throws Exception {
        // The main screen's pages read the config that the app's start has loaded.
        StandInServer server = StandIns.start(RuntimeEnvironment.getApplication());
        assertTrue(AppRun.launch().runUntilFront(LoginActivity.class, 20_000));
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("guest-mode-main-activity", true);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertTrue(activity.getGuestMode());
        assertFalse(activity.getAutoLogin());
        assertFalse(activity.isFinishing());
    }
}
