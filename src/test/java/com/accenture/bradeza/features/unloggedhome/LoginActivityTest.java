/*
 * Starts the whole app against a local StandInServer, waits up to 20 seconds for LoginActivity to
 * reach the front, then clicks one of the welcome screen's entries in each test. The guest and
 * sign in entries are followed until the next activity is in front; the sign up and assistance
 * entries are checked through the next started intent without running it. AppRun.end and the
 * server's stop run after each test, so every test launches its own app and server.
 */
package com.accenture.bradeza.features.unloggedhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.myrenault.activities.signup.SignUpActivity;
import com.accenture.myrenault.features.signin.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import stubs.server.StandIns;
import unnamed.KonfigStore;

/**
 * The welcome screen, reached from the app's start: its entries lead to sign in, sign up and the
 * main screen as a guest.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StandInServer server;
    private AppRun app;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void startTheApp() throws Exception {
        // The server is started before the launch, so it is already listening when the app makes
        // its first requests.
        server = StandIns.start(RuntimeEnvironment.getApplication());
        app = AppRun.launch();
        // runUntilFront returns false when its timeout passes first, which fails the setup here.
        assertTrue(app.runUntilFront(LoginActivity.class, 20_000));
    }

    @After
    public void stopServer() {
        AppRun.end();
        server.stop();
    }

    @Test
    public void guestEntersTheMainScreenInGuestMode() {
        app.front.findViewById(R.id.login_txt_explore).performClick();

        // Guest mode on and auto login off are the flags the main screen holds for an entry
        // without an account.
        assertTrue(app.runUntilFront(MainActivity.class, 5_000));
        MainActivity main = (MainActivity) app.front;
        assertTrue(main.getGuestMode());
        assertFalse(main.getAutoLogin());
    }

    @Test
    public void signInEntryOpensTheSignInScreen() {
        app.front.findViewById(R.id.login_btn_signin).performClick();

        assertTrue(app.runUntilFront(SignInActivity.class, 5_000));
        // The device has Play services: no dialog asks for them.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signUpEntryAsksForTheSignUpScreen() {
        // Kept as the welcome activity because the sign up intent is read from its own shadow
        // below.
        LoginActivity welcome = (LoginActivity) app.front;
        welcome.findViewById(R.id.login_btn_signup).performClick();

        // The sign up screen is only asked for: its intent is taken from the shadow and checked by
        // class name, and the activity is never run.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void assistanceCallDialsTheConfiguredNumber() {
        app.front.findViewById(R.id.call_cta_container).performClick();

        // The dial intent is read from the application's shadow, which records activities started
        // in this run.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected number comes from the loaded configuration, so the test follows whatever
        // number is configured rather than a fixed one.
        String number = KonfigStore.getInstance(RuntimeEnvironment.getApplication()).getKonfig()
                .getContact().getRenaultAssistance().getPhoneNumber();
        // The intent data must equal tel: followed by that number, parsed as a Uri.
        assertEquals(Uri.parse("tel:" + number), dial.getData());
    }
}
