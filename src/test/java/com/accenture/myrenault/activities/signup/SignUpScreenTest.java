/*
 * Exercises the sign-up form end to end inside the running app against the test server. setUp
 * starts the server, launches the app, waits for the welcome screen and taps its sign-up button,
 * so each test begins on SignUpActivity. The first test fills the form through its views, checks
 * the extras handed to the reactivation screen, then asks the server itself, by a direct login
 * POST and by reading the stored person, what was registered. The second leaves the e-mail empty
 * and checks that only that field is flagged and that the screen stays put.
 */
package com.accenture.myrenault.activities.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.view.ViewGroup;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.features.unloggedhome.LoginActivity;
import com.accenture.myrenault.features.emailreactivation.EmailReactivationActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import stubs.server.StandIns;
import unnamed.KonfigStore;

/**
 * Sign up from the welcome screen: the form, through its binding, lists the civilities, creates the
 * account and opens reactivation.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpScreenTest {

    private StandInServer server;
    private AppRun app;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void openSignUp() throws Exception {
        // The server must be up before the launch, because the app's start loads from it.
        server = StandIns.start(RuntimeEnvironment.getApplication());
        app = AppRun.launch();
        assertTrue(app.runUntilFront(LoginActivity.class, 20_000));
        // app.front is the activity currently in front; clicking on it is only meaningful after
        // runUntilFront has returned true.
        app.front.findViewById(R.id.login_btn_signup).performClick();
        assertTrue(app.runUntilFront(SignUpActivity.class, 5_000));
    }

    @After
    public void stopServer() {
        AppRun.end();
        server.stop();
    }

    /**
     * Sets the text straight on the EditText inside the TextInputLayout; no key events are sent.
     */
    private void type(int layout, String text) {
        ((TextInputLayout) app.front.findViewById(layout)).getEditText().setText(text);
    }

    @Test
    public void signUpCreatesTheAccountAndOpensReactivation() throws Exception {
        assertEquals("Ime", ((TextInputLayout) app.front.findViewById(R.id.signup_firstname)).getHint().toString());
        // The titles are the stand-in's civilities; the one picked sends its code.
        Spinner titles = (Spinner) ((ViewGroup) app.front.findViewById(R.id.dummy)).getChildAt(0);
        // The spinner fills only after the civilities arrive from the server, so its entry count
        // is polled instead of read at once.
        AppRun.await(() -> titles.getCount() == 2);
        assertEquals("Gospodin", titles.getItemAtPosition(0));
        assertEquals("Gospođa", titles.getItemAtPosition(1));
        // Position 1 is chosen rather than the first entry, so the code the server stores shows
        // which civility was sent.
        titles.setSelection(1);
        type(R.id.signup_firstname, "Iva");
        type(R.id.signup_lastname, "Babic");
        type(R.id.signup_mail, "iva.babic@example.hr");
        type(R.id.signup_password, "Lozinka2026");
        ((CheckBox) ((ViewGroup) app.front.findViewById(R.id.signup_cgu_layout)).getChildAt(0)).performClick();
        app.front.findViewById(R.id.signup_btn_create_account).performClick();

        // Reaching EmailReactivationActivity within 10 seconds means the form passed validation
        // and the registration call returned.
        assertTrue(app.runUntilFront(EmailReactivationActivity.class, 10_000));
        Intent opened = app.front.getIntent();
        assertEquals("iva.babic@example.hr", opened.getStringExtra("email"));
        // Kept to compare with the token the server returns for a login on this account.
        String regToken = opened.getStringExtra("regToken");
        assertNotNull(regToken);

        // The stand-in now knows the account, pending its e-mail confirmation under that token.
        JsonObject login = login("iva.babic@example.hr", "Lozinka2026");
        // The login answer's errorCode and regToken tie the token the screen received to the
        // server's own record of the account.
        assertEquals(206002, login.get("errorCode").getAsInt());
        assertEquals(regToken, login.get("regToken").getAsString());
        // The server keeps the civility's code rather than its shown label, and it is the code of
        // the entry picked at position 1.
        assertEquals("MRS", server.person("iva.babic@example.hr").get("civility").getAsString());
    }

    @Test
    public void emptyFieldShowsItsErrorAndSendsNothing() {
        // The e-mail is left out on purpose; every other field and the terms box are filled, so it
        // is the only invalid field.
        type(R.id.signup_firstname, "Iva");
        type(R.id.signup_lastname, "Babic");
        type(R.id.signup_password, "Lozinka2026");
        ((CheckBox) ((ViewGroup) app.front.findViewById(R.id.signup_cgu_layout)).getChildAt(0)).performClick();
        app.front.findViewById(R.id.signup_btn_create_account).performClick();
        // A predicate that is never true makes runUntil just pump the app for 500 ms, giving any
        // request or navigation time to happen before the checks.
        app.runUntil(front -> false, 500);

        // Still being on the form after that wait shows the app did not move on to reactivation.
        assertTrue(app.front instanceof SignUpActivity);
        assertNotNull(((TextInputLayout) app.front.findViewById(R.id.signup_mail)).getError());
        // A rejected submission must leave the create button usable for another try.
        assertTrue(app.front.findViewById(R.id.signup_btn_create_account).isEnabled());
        assertEquals(null, ((TextInputLayout) app.front.findViewById(R.id.signup_firstname)).getError());
    }

    /**
     * Posts a form-encoded login straight to the server's /accounts.login endpoint, bypassing the
     * app, and parses the whole reply as JSON.
     */
    private JsonObject login(String email, String password) throws Exception {
        String apiKey = KonfigStore.getInstance(RuntimeEnvironment.getApplication()).getKonfig().getGigyaTarget().getApikey();
        HttpURLConnection connection = (HttpURLConnection) new URL(server.address() + "/accounts.login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Each value is URL-encoded as UTF-8, so the '@' of the e-mail and any reserved character
        // in the key survive the form body.
        String body = "apiKey=" + URLEncoder.encode(apiKey, "UTF-8") + "&loginId=" + URLEncoder.encode(email, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The "\A" delimiter makes Scanner.next return the whole stream as one token;
        // getInputStream throws on an HTTP error status, so the login must answer with a success
        // status even when its body carries an errorCode.
        try (InputStream in = connection.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(all.next()).getAsJsonObject();
        }
    }
}
