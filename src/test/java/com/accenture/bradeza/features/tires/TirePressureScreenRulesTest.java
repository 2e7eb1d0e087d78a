/*
 * Opens the tyre screen with no reading or with a reading built in the test, and checks two rules.
 * Without the connected-last-data extra the screen stays open until the main looper is advanced by
 * five seconds and is finishing after that. With every one of the last four attribute values at
 * zero, the status text and both action items are GONE. The helper open builds the intent and
 * drives the activity through setup before each check.
 */
package com.accenture.bradeza.features.tires;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import unnamed.TireAttributes;
import unnamed.TireData;
import unnamed.TirePressure;
import unnamed.TirePressurePictureLayoutBinding;

/**
 * The tyre pressure screen's rules: without a reading it shows its error and closes; with every
 * tyre in order it shows neither the warning nor the help and repair items.
 */
@RunWith(RobolectricTestRunner.class)
public class TirePressureScreenRulesTest {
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
     * A null pressure leaves the extra out of the intent entirely, which is the missing-reading
     * case.
     */
    private static TirePressureActivity open(TirePressure pressure) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TirePressureActivity.class);
        if (pressure != null) {
            intent.putExtra("connected-last-data", pressure);
        }
        return AppRun.build(TirePressureActivity.class, intent).setup().get();
    }

    @Test
    public void withoutAReadingTheScreenClosesAfterItsError() {
        TirePressureActivity screen = open(null);
        // Right after setup the screen is still open, so its close is not done during creation.
        assertFalse(screen.isFinishing());
        // Advancing the paused main looper by five seconds runs whatever the screen posted within
        // that time, including its close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tyresInOrderShowNoWarning() {
        // The last four arguments are zero here, while the activity test's low tyre has status 1;
        // the two empty strings fill the remaining TireData fields.
        TirePressure inOrder = new TirePressure(new TireData(new TireAttributes(2500f, 2500f, 2400f, 2400f, 0, 0, 0, 0), "", ""));
        TirePressureActivity screen = open(inOrder);
        TirePressurePictureLayoutBinding tyres = screen.binding.contentBinding.contentSection;
        // All three views must be GONE rather than INVISIBLE, so they take no space on the screen.
        assertEquals(View.GONE, tyres.statusText.getVisibility());
        assertEquals(View.GONE, screen.binding.contentBinding.firstButton.getRoot().getVisibility());
        assertEquals(View.GONE, screen.binding.contentBinding.secondButton.getRoot().getVisibility());
    }
}
