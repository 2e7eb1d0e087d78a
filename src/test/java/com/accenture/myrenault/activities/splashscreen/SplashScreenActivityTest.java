/*
 * Launches the app from cold against the test server and checks where the splash screen leads.
 * Each test starts its own server and, where needed, seeds preferences or build tags before
 * AppRun.launch, because startup reads them: nothing seeded leads to LoginActivity, a stored
 * account to MainActivity with auto-login, a "test-keys" build to a security alert on sign-in, and
 * a sign-in endpoint that fails the TLS handshake to a certificate alert on the splash screen.
 * Expected texts are read from ConfigManager's wording, so they follow whatever the server served.
 */
package com.accenture.myrenault.activities.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import android.widget.TextView;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.bradeza.features.unloggedhome.LoginActivity;
import com.accenture.myrenault.features.signin.SignInActivity;
import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import stubs.server.StandIns;
import unnamed.AppPreferences;
import unnamed.BuildVariantStore;
import unnamed.ConfDao;
import unnamed.ConfService;
import unnamed.ConfigRepository;
import unnamed.ConfigRepository2;
import unnamed.WordingDao;
import unnamed.ConfigManager;
import unnamed.GigyaApiService;
import unnamed.KonfigStore;

/**
 * The app's start: the splash screen loads the config and the wording from the server, checks the
 * device and opens the welcome screen worded with what the server served.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Null until a test starts it; teardown checks for null so a test that fails before
     * StandIns.start does not add a second error.
     */
    private StandInServer server;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void stopServer() {
        AppRun.end();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void startReachesTheWelcomeScreenWithTheServedWording() throws Exception {
        server = StandIns.start(RuntimeEnvironment.getApplication());

        AppRun app = AppRun.launch();
        // Right after launch the splash screen is in front, before anything has loaded.
        assertTrue(app.front instanceof SplashScreenActivity);

        assertTrue(app.runUntilFront(LoginActivity.class, 20_000));
        assertNotNull(KonfigStore.getInstance(RuntimeEnvironment.getApplication()).getKonfig());
        // Read after the welcome screen appears, so the expected title is what the server served,
        // not a fixed string.
        String served = ConfigManager.getInstance(RuntimeEnvironment.getApplication()).getWording().get("main_page_title");
        assertNotNull(served);
        assertEquals(served, ((TextView) app.front.findViewById(R.id.mainTitle)).getText().toString());
    }

    @Test
    public void storedAccountStartsOnTheMainScreen() throws Exception {
        server = StandIns.start(RuntimeEnvironment.getApplication());
        // Stored before launch because the splash screen reads the account id during startup; with
        // it present, the run goes to MainActivity instead of the welcome screen.
        AppPreferences.getInstance().setStringSynchronously("WIRED_ACCOUNT_ID", "account-ana-horvat");

        AppRun app = AppRun.launch();

        assertTrue(app.runUntilFront(MainActivity.class, 20_000));
        assertTrue(((MainActivity) app.front).getAutoLogin());
    }

    @Test
    public void rootedDeviceIsAlertedAtSignIn() throws Exception {
        server = StandIns.start(RuntimeEnvironment.getApplication());
        // Changes Build.TAGS for this test only; Robolectric resets its shadows between tests.
        ShadowBuild.setTags("test-keys");

        AppRun app = AppRun.launch();
        assertTrue(app.runUntilFront(LoginActivity.class, 20_000));
        app.front.findViewById(R.id.login_btn_signin).performClick();

        // Both conditions must hold in the same check, so the dialog counted is one present while
        // SignInActivity is in front.
        assertTrue(app.runUntil(front -> front instanceof SignInActivity && ShadowDialog.getLatestDialog() != null, 5_000));
        String title = ConfigManager.getInstance(RuntimeEnvironment.getApplication()).getWording().get("security_alert_title");
        assertEquals(title, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
    }

    @Test
    public void sslFailureAtStartShowsTheCertificateAlert() throws Exception {
        server = StandIns.start(RuntimeEnvironment.getApplication());
        // The wording a previous start stored, so the alert's text doesn't race its first download.
        new ConfigRepository(RuntimeEnvironment.getApplication(), new ConfService(new ConfigRepository2(RxConfigurationEndpointInterface.create(),
                new BuildVariantStore(AppPreferences.getInstance(RuntimeEnvironment.getApplication())))), new ConfDao(RuntimeEnvironment.getApplication()),
                new WordingDao(RuntimeEnvironment.getApplication())).getConf(7).blockingGet();
        // Seeded before launch, as in the stored-account test, so startup goes past the
        // welcome-screen branch.
        AppPreferences.getInstance().setStringSynchronously("WIRED_ACCOUNT_ID", "account-ana-horvat");
        // The sign-in service answers the secure call in plain text: the handshake fails.
        ServerSocket plain = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread answers = new Thread(() -> {
            // Serves one connection at a time until plain is closed; accept then throws, and the
            // catch ends the thread.
            while (!plain.isClosed()) {
                try (Socket call = plain.accept()) {
                    // Its hello is read first: answered before it, the call could end in a reset instead.
                    call.getInputStream().read(new byte[512]);
                    // A plain HTTP status line is not a TLS record, so the client's handshake
                    // fails on it.
                    call.getOutputStream().write("HTTP/1.1 400 Bad Request\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                } catch (IOException closed) {
                    return;
                }
            }
        });
        // Daemon, so a thread still blocked in accept cannot keep the JVM alive after the tests.
        answers.setDaemon(true);
        answers.start();
        // Pointing the sign-in target at https on this socket sends the app's secure call to the
        // plain-text answerer; it is written before launch so startup reads it.
        AppPreferences.getInstance().setStringSynchronously(GigyaApiService.GIGYA_TARGET,
                "https://" + plain.getInetAddress().getHostAddress() + ":" + plain.getLocalPort());

        AppRun app;
        // The finally closes the socket, which also stops the answer thread, even when the wait
        // times out.
        try {
            app = AppRun.launch();
            assertTrue(app.runUntil(front -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing(), 20_000));
        } finally {
            plain.close();
        }

        Dialog alert = ShadowDialog.getLatestDialog();
        String certificateError = ConfigManager.getInstance(RuntimeEnvironment.getApplication()).getWording().get("certificate_error");
        assertNotNull(certificateError);
        // android.R.id.message is the message view of the platform alert dialog; its text must be
        // exactly the served "certificate_error" wording.
        assertEquals(certificateError, ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The failure stops startup on the splash screen, so no later screen comes to the front.
        assertTrue(app.front instanceof SplashScreenActivity);
    }
}
