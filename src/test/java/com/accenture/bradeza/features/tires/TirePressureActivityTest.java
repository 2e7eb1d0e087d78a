/*
 * Opens the tyre pressure screen with the reading DetailsTestStart holds for the ZOE and checks
 * the bound views. Each tyre view shows a main and a secondary pressure in bar, the low one in the
 * error colour and the others in the primary text colour, and a low tyre turns on the status text
 * and both action items. Clicking the first item then sets RESULT_OK on the screen.
 */
package com.accenture.bradeza.features.tires;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.DetailsTestStart;
import unnamed.TirePressurePictureLayoutBinding;

/**
 * The tyre pressure screen from the app's start, Ana signed in, opened as the dashboard's tyre
 * block opens it: with the current car's last pressures in "connected-last-data". The ZOE's rear
 * right tyre is low (status 1), so it shows in the error colour with the help and repair items.
 */
@RunWith(RobolectricTestRunner.class)
public class TirePressureActivityTest {
    /**
     * Built anew in signIn and stopped in stopServer, so each test gets its own server.
     */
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

    @Test
    public void theCurrentCarsTyrePressuresAreShown() {
        // The screen gets its reading only through this extra; the rules test shows that without
        // it the screen closes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TirePressureActivity.class)
                .putExtra("connected-last-data", start.pressure(DetailsTestStart.ZOE));
        TirePressureActivity screen = AppRun.build(TirePressureActivity.class, intent).setup().get();

        // contentSection holds the two tyre views, each with a main and a secondary pressure view,
        // so four readings are checked in all.
        TirePressurePictureLayoutBinding tyres = screen.binding.contentBinding.contentSection;
        assertEquals("2.5 bar", tyres.leftTire.pressureView.getText().toString());
        assertEquals("2.4 bar", tyres.leftTire.secondaryPressureView.getText().toString());
        assertEquals("2.5 bar", tyres.rightTire.pressureView.getText().toString());
        assertEquals("1.9 bar", tyres.rightTire.secondaryPressureView.getText().toString());
        // Only the right secondary reading, 1.9 bar, is low; its text colour must equal colorError
        // resolved against the screen, while the left main reading keeps textColorPrimary.
        int error = ContextCompat.getColor(screen, R.color.colorError);
        assertEquals(error, tyres.rightTire.secondaryPressureView.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(screen, R.color.textColorPrimary), tyres.leftTire.pressureView.getCurrentTextColor());
        // With a low tyre the status text and both items are VISIBLE; the rules test checks they
        // are GONE when every tyre is in order.
        assertEquals(View.VISIBLE, tyres.statusText.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.contentBinding.firstButton.getRoot().getVisibility());
        assertEquals(View.VISIBLE, screen.binding.contentBinding.secondButton.getRoot().getVisibility());
        // The three texts are checked as well as the visibility, so a swapped string or a swapped
        // item order fails here.
        assertEquals("Tlak u jednoj od guma je prenizak", tyres.statusText.getText().toString());
        assertEquals("Zatražite pomoć", screen.binding.contentBinding.firstButton.titleView.getText().toString());
        assertEquals("Kako popraviti gumu", screen.binding.contentBinding.secondButton.titleView.getText().toString());

        // the help item hands the screen back to the dashboard
        screen.binding.contentBinding.firstButton.getRoot().performClick();
        // The click's result is read from the shadow activity, which records what the screen set
        // before finishing.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
