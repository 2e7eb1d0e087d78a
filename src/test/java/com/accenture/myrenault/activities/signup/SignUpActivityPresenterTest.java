package com.accenture.myrenault.activities.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.features.unloggedhome.LoginActivity;
import com.accenture.myrenault.features.emailreactivation.EmailReactivationActivity;
import com.accenture.myrenault.features.signin.SignInActivity;
import com.pelderio.personrepo.sharedmodels.GigyaResponse;
import com.pelderio.personrepo.sharedmodels.request.Purpose;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import stubs.server.StandIns;
import unnamed.KonfigStore;
import unnamed.PersonRegistrationRequest;
import unnamed.SignUpContract;

/**
 * Creating an account: the sign-up presenter, injected by the app's presenter graph, registers the
 * person on the server; the new account then signs in only after confirming its e-mail. (The
 * sign-up screen itself opens once the app's data-binding mapper is in the build.)
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityPresenterTest {

    private StandInServer server;
    private AppRun app;

    /** What the presenter tells the screen. */
    static final class Outcome implements LifecycleOwner, SignUpContract.View {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        GigyaResponse success;
        Integer error;

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }

        @Override
        public void onSignUpSuccess(GigyaResponse response) {
            success = response;
        }

        @Override
        public void onError(int errorCode) {
            error = errorCode;
        }
    }

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void startTheApp() throws Exception {
        server = StandIns.start(RuntimeEnvironment.getApplication());
        app = AppRun.launch();
        assertTrue(app.runUntilFront(LoginActivity.class, 20_000));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Outcome signUp(String email, String password) {
        PersonRegistrationRequest request = new PersonRegistrationRequest();
        request.locale = "hr_HR";
        request.loginType = "EMAIL";
        request.subApiKey = KonfigStore.getInstance(RuntimeEnvironment.getApplication()).getKonfig().getGigyaTarget().getApikey();
        request.firstName = "Ivana";
        request.lastName = "Babić";
        request.login = email;
        request.password = password;
        request.termsConditionAcceptance = true;
        request.purposes = new ArrayList<>();
        request.purposes.add(Purpose.buildEmailDefault(false));

        SignUpActivityPresenter presenter = new SignUpActivityPresenter(RuntimeEnvironment.getApplication());
        Outcome outcome = new Outcome();
        presenter.onViewAttached(outcome);
        presenter.signUp(request);
        app.runUntil(front -> outcome.success != null || outcome.error != null, 20_000);
        return outcome;
    }

    @Test
    public void signUpCreatesTheAccountWhichAsksForItsEmailConfirmation() {
        Outcome outcome = signUp("ivana.babic@example.hr", "Lozinka2026");
        assertNotNull(outcome.success);
        assertNotNull(outcome.success.regToken);

        app.front.findViewById(R.id.login_btn_signin).performClick();
        assertTrue(app.runUntilFront(SignInActivity.class, 5_000));
        ((EditText) app.front.findViewById(R.id.sign_in_input_email)).setText("ivana.babic@example.hr");
        ((EditText) app.front.findViewById(R.id.sign_in_input_password)).setText("Lozinka2026");
        app.front.findViewById(R.id.btn_action).performClick();

        assertTrue(app.runUntilFront(EmailReactivationActivity.class, 20_000));
        assertEquals("ivana.babic@example.hr", app.front.getIntent().getStringExtra("email"));
    }

    @Test
    public void emailAlreadyUsedIsTheRegistrationError() {
        Outcome outcome = signUp("ana.horvat@example.hr", "Lozinka2026");

        assertEquals(Integer.valueOf(1), outcome.error);
    }
}
