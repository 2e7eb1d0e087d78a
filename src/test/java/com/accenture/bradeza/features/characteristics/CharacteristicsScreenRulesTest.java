/*
 * Checks that CharacteristicsActivity, opened without a VIN or with an empty stored account id,
 * loads nothing and then finishes by itself. Each test gets its own DetailsTestStart. The shared
 * helper builds the screen, checks that it is still open and empty, advances the main looper by 5
 * s and checks that it is finishing.
 */
package com.accenture.bradeza.features.characteristics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.accenture.bradeza.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.DetailsTestStart;

/**
 * The characteristics screen's rules: without a car (no VIN, as the dashboard opens it before its
 * car is bound) or without the account it asks nothing, shows its error and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CharacteristicsScreenRulesTest {
    private DetailsTestStart start;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void signIn() throws Exception {
        start = new DetailsTestStart(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        start.stop();
    }

    /**
     * Finishing is expected later, not at once: right after setup the screen is still open with no
     * items, and it is finishing only after the main looper's clock has moved 5 s.
     */
    private static void closesAfterItsError(Intent intent) {
        CharacteristicsActivity screen = AppRun.build(CharacteristicsActivity.class, intent).setup().get();
        assertFalse(screen.isFinishing());
        assertTrue(screen.adapter.items.isEmpty());
        // idleFor advances the looper clock by 5 s and runs whatever falls due in that time, so a
        // delayed close posted during setup fires here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutACarTheScreenClosesAfterItsError() {
        // An intent with no extras at all, so there is no VIN to ask about.
        closesAfterItsError(new Intent(RuntimeEnvironment.getApplication(), CharacteristicsActivity.class));
    }

    @Test
    public void withoutTheAccountTheScreenClosesAfterItsError() {
        // Written synchronously before the screen is built, so the account id is already empty
        // when the screen starts; this time the VIN is present.
        start.prefs.setStringSynchronously("WIRED_ACCOUNT_ID", "");
        closesAfterItsError(new Intent(RuntimeEnvironment.getApplication(), CharacteristicsActivity.class)
                .putExtra("char-vin", DetailsTestStart.ZOE));
    }
}
