/*
 * Exercises the e-mail sign-in screen end to end. Before each test, StandIns starts the server and
 * AppRun launches the app; the test then waits for LoginActivity, presses its sign-in button and
 * waits for SignInActivity. Tests type credentials through the signIn helper, then poll with
 * runUntil or runUntilFront until a screen or a text appears. They check in AppPreferences what a
 * sign-in stores or leaves unset. Expected messages are read from the loaded wording map, and
 * after each test AppRun.end runs before the server is stopped.
 */
package com.accenture.myrenault.features.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.test.platform.app.InstrumentationRegistry;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.bradeza.features.unloggedhome.LoginActivity;
import com.accenture.myrenault.features.emailreactivation.EmailReactivationActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import stubs.server.StandIns;
import unnamed.AppPreferences;
import unnamed.ConfigManager;
import unnamed.SignupErrorMessages;

/**
 * Sign in with e-mail and password from the welcome screen, against the stand-in accounts; and
 * the forgotten-password reset.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    /**
     * Started in openSignIn and stopped in stopServer, so each test gets its own server.
     */
    private StandInServer server;
    /**
     * front is the activity currently shown and changes as screens open; every findViewById in
     * these tests reads from it.
     */
    private AppRun app;

    @BeforeClass
    public static void deviceKeyStore() {
        // Registers the key-store provider once for the class; install skips it when a provider of
        // that name already exists.
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void openSignIn() throws Exception {
        server = StandIns.start(RuntimeEnvironment.getApplication());
        app = AppRun.launch();
        // If the welcome screen does not come up within 20 seconds, setup fails and the test body
        // never runs.
        assertTrue(app.runUntilFront(LoginActivity.class, 20_000));
        app.front.findViewById(R.id.login_btn_signin).performClick();
        // The sign-in screen gets only 5 seconds, since it opens from a button press rather than
        // from an app start.
        assertTrue(app.runUntilFront(SignInActivity.class, 5_000));
    }

    @After
    public void stopServer() {
        AppRun.end();
        server.stop();
    }

    private void signIn(String email, String password) {
        ((EditText) app.front.findViewById(R.id.sign_in_input_email)).setText(email);
        ((EditText) app.front.findViewById(R.id.sign_in_input_password)).setText(password);
        // Works only while SignInActivity is in front: on any other screen findViewById returns
        // null, and setText throws NullPointerException.
        app.front.findViewById(R.id.btn_action).performClick();
    }

    private static Map<String, String> wording() {
        return ConfigManager.getInstance(RuntimeEnvironment.getApplication()).getWording();
    }

    @Test
    public void registeredAccountReachesTheMainScreenWithTheFirstCarOfTheGarage() {
        signIn("ana.horvat@example.hr", "Lozinka2024");

        // Success is judged by MainActivity reaching the front, and that screen must then report
        // getAutoLogin as true.
        assertTrue(app.runUntilFront(MainActivity.class, 20_000));
        assertTrue(((MainActivity) app.front).getAutoLogin());
        AppPreferences prefs = AppPreferences.getInstance();
        assertEquals("ana.horvat@example.hr", prefs.getString("com.accenture.renault.LOGIN_ID"));
        assertEquals("person-ana-horvat", prefs.getString("PERSON_ID"));
        MainActivity main = (MainActivity) app.front;
        // The current car is polled for, because it can still be null for a while after the main
        // screen shows; reading its VIN directly could fail.
        assertTrue(app.runUntil(front -> main.getCarListManager().getCurrentCarData().getValue() != null, 20_000));
        assertEquals("VF1AG000164123456", main.getCarListManager().getCurrentCarData().getValue().getVin());
        // The same VIN must also be stored as the current-car preference, next to the stored wired
        // account id.
        assertEquals("VF1AG000164123456", prefs.getString("com.accenture.renault.CURRENT_CAR_VIN"));
        assertEquals("account-ana-horvat", prefs.getString("WIRED_ACCOUNT_ID"));
    }

    @Test
    public void aSignInAnsweredWhileTheScreenIsPausedStillOpensTheMainScreen() {
        signIn("ana.horvat@example.hr", "Lozinka2024");
        // the answer arrives while the screen is started but paused (a dialog over it, split screen)
        SignInActivity screen = (SignInActivity) app.front;
        // callActivityOnPause leaves the activity STARTED, paused but still visible, which the
        // next line confirms before the sign-in answer is handled.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        assertEquals(Lifecycle.State.STARTED, screen.getLifecycle().getCurrentState());

        // Waits until the screen finishes itself. The next started intent, taken from
        // Robolectric's record, must name MainActivity, which shows the navigation happened
        // despite the pause.
        AppRun.await(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheCredentialsError() {
        signIn("ana.horvat@example.hr", "Pogresna2024");

        // The expected text comes from the same factory and wording the app uses for this error
        // code, so a change of wording does not break the test.
        String error = SignupErrorMessages.ErrorMessageFactory.errorMessage(wording(), 403042);
        assertTrue(app.runUntil(front -> app.texts().contains(error), 20_000));
        assertTrue(app.front instanceof SignInActivity);
        // A refused sign-in must not store a login id.
        assertNull(AppPreferences.getInstance().getString("com.accenture.renault.LOGIN_ID"));
    }

    @Test
    public void unverifiedAccountOpensTheEmailReactivationAndItsResendIsConfirmed() {
        signIn("marko.kovac@example.hr", "Lozinka2025");

        // An unverified account opens EmailReactivationActivity, with the e-mail and a
        // registration token passed in its intent extras.
        assertTrue(app.runUntilFront(EmailReactivationActivity.class, 20_000));
        assertEquals("marko.kovac@example.hr", app.front.getIntent().getStringExtra("email"));
        assertNotNull(app.front.getIntent().getStringExtra("regToken"));
        app.front.findViewById(R.id.email_reactivation_resend).performClick();
        // The resend counts as done only once the sent wording appears among the shown texts.
        String sent = wording().get("email_reactivation_sent");
        assertTrue(app.runUntil(front -> app.texts().contains(sent), 20_000));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyCall() {
        signIn("", "");

        // A predicate that never holds makes runUntil simply run the app for one second, so any
        // call the screen might make has time to happen before the checks.
        app.runUntil(front -> false, 1_000);
        assertTrue(app.front instanceof SignInActivity);
        assertFalse(app.front.isFinishing());
        // Both input layouts must show an error, and nothing may be stored, so empty fields are
        // rejected on the screen itself.
        assertNotNull(((TextInputLayout) app.front.findViewById(R.id.sign_in_input_layout_email)).getError());
        assertNotNull(((TextInputLayout) app.front.findViewById(R.id.sign_in_input_layout_password)).getError());
        assertNull(AppPreferences.getInstance().getString("com.accenture.renault.LOGIN_ID"));
    }

    @Test
    public void forgottenPasswordSendsTheReset() {
        app.front.findViewById(R.id.sign_in_forgotten_password).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button send = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // With the e-mail field still empty, the dialog's positive button is disabled.
        assertFalse(send.isEnabled());

        ((EditText) dialog.findViewById(R.id.email_dialog_forgot_password)).setText("ana.horvat@example.hr");
        // Typing an address enables it, without any other action.
        assertTrue(send.isEnabled());
        send.performClick();

        String sent = wording().get("forgot_password_success_notif_subtitle");
        // Checked first, so a missing wording key fails at once instead of after a 20-second wait.
        assertNotNull(sent);
        assertTrue(app.runUntil(front -> app.texts().contains(sent), 20_000));
        // The dialog must have closed once the reset was sent.
        assertFalse(dialog.isShowing());
    }
}
